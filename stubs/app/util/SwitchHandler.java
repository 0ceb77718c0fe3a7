/*
 * Stand-in for play-services-ads internal multi-kind callback; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class SwitchHandler {
    public SwitchHandler(int kind) {
    }
}
