/*
 * Holds int constants for dimension names in two runs of consecutive values: the compat entries
 * and def_drawer_elevation run from 2131165286 to 2131165293, and the notification entries from
 * 2131165818 to 2131165832, each run in alphabetical name order. As compile-time constants they
 * are copied into using classes when those compile, so renumbering reaches them only after
 * recompiling.
 */
package resources.drawer;

public final class DrawerDimenRes {
    public static final int compat_button_inset_horizontal_material = 2131165286;
    public static final int compat_button_inset_vertical_material = 2131165287;
    public static final int compat_button_padding_horizontal_material = 2131165288;
    public static final int compat_button_padding_vertical_material = 2131165289;
    public static final int compat_control_corner_material = 2131165290;
    public static final int compat_notification_large_icon_max_height = 2131165291;
    public static final int compat_notification_large_icon_max_width = 2131165292;
    public static final int def_drawer_elevation = 2131165293;
    /**
     * The notification run starts here and continues without gaps through
     * notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131165818;
    public static final int notification_action_text_size = 2131165819;
    public static final int notification_big_circle_margin = 2131165820;
    public static final int notification_content_margin_start = 2131165821;
    public static final int notification_large_icon_height = 2131165822;
    public static final int notification_large_icon_width = 2131165823;
    public static final int notification_main_column_padding_top = 2131165824;
    public static final int notification_media_narrow_margin = 2131165825;
    public static final int notification_right_icon_size = 2131165826;
    public static final int notification_right_side_padding_top = 2131165827;
    public static final int notification_small_icon_background_padding = 2131165828;
    public static final int notification_small_icon_size_as_large = 2131165829;
    public static final int notification_subtext_size = 2131165830;
    public static final int notification_top_pad = 2131165831;
    public static final int notification_top_pad_large_text = 2131165832;
}
