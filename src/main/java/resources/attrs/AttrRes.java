/*
 * Holds int constants, one per attribute name, for other code to refer to by name. As static final
 * ints set to literals, they are compile-time constants that Java copies into each class using
 * them, so a changed value reaches callers only once they are recompiled. Values rise in
 * declaration order.
 */
package resources.attrs;

public final class AttrRes {
    /**
     * The same value appears under this name in DrawerAttrRes.
     */
    public static final int alpha = 2130968631;
    public static final int coordinatorLayoutStyle = 2130968883;
    public static final int font = 2130969079;
    public static final int fontProviderAuthority = 2130969081;
    public static final int fontProviderCerts = 2130969082;
    public static final int fontProviderFetchStrategy = 2130969083;
    public static final int fontProviderFetchTimeout = 2130969084;
    public static final int fontProviderPackage = 2130969085;
    public static final int fontProviderQuery = 2130969086;
    public static final int fontStyle = 2130969088;
    public static final int fontVariationSettings = 2130969089;
    public static final int fontWeight = 2130969090;
    public static final int keylines = 2130969187;
    public static final int layout_anchor = 2130969199;
    public static final int layout_anchorGravity = 2130969200;
    public static final int layout_behavior = 2130969201;
    public static final int layout_dodgeInsetEdges = 2130969250;
    public static final int layout_insetEdge = 2130969260;
    public static final int layout_keyline = 2130969261;
    public static final int statusBarBackground = 2130969643;
    public static final int ttcIndex = 2130969843;
}
