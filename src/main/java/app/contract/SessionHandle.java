/*
 * Handle to one session: its id, its string event stream, and close.
 */
package app.contract;

import streams.EventStream;

public interface SessionHandle {
    String getSessionId();
    EventStream<String> events();
    void close();
}
