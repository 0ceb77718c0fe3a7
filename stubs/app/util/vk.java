/*
 * Stand-in for play-services-ads internal flag; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class vk {
    public static final vk a = new vk();

    public Object e() {
        return Boolean.FALSE;
    }
}
