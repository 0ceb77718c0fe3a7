/*
 * Stand-in for play-services-ads internal listener action; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface ListenerAction {
    void accept(Object listener);
}
