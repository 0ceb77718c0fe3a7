/*
 * Stand-in for play-services-ads internal listener with executor; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.util.concurrent.Executor;

public class lj0 {
    public lj0(Object listener, Executor executor) {
    }
}
