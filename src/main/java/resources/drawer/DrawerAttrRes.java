/*
 * Holds int constants for attribute names; every name it shares with AttrRes, from alpha through
 * ttcIndex, carries the identical value, so a change to one must be matched in the other.
 */
package resources.drawer;

public final class DrawerAttrRes {
    public static final int alpha = 2130968631;
    /**
     * drawerLayoutStyle and elevation are the only names here that AttrRes lacks.
     */
    public static final int drawerLayoutStyle = 2130968963;
    public static final int elevation = 2130968973;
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
    public static final int ttcIndex = 2130969843;
}
