/*
 * Holds one int constant per style name, declared in rising value order; as compile-time constants
 * they are copied into each class that uses them when it is compiled.
 */
package resources.attrs;

public final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2132083185;
    public static final int TextAppearance_Compat_Notification_Info = 2132083186;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083187;
    public static final int TextAppearance_Compat_Notification_Time = 2132083188;
    public static final int TextAppearance_Compat_Notification_Title = 2132083189;
    public static final int Widget_Compat_NotificationActionContainer = 2132083563;
    public static final int Widget_Compat_NotificationActionText = 2132083564;
    public static final int Widget_Support_CoordinatorLayout = 2132083848;
}
