/*
 * Stand-in for play-services-ads internal ad response record; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class lv0 {
    public final Response a = new Response();
    public final Object b = null;
    public final Request c = new Request();

    public static class Request {
        public Object b;
        public Object c;
        public Object f;
        public Object h;
    }

    public static class Response {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
    }
}
