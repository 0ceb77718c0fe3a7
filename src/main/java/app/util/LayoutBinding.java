package app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;


/**
 * View binding of backup_and_restore_fragment (kind 6: the backup card and the info card) and of
 * someday_tasks_reminder_notification_activity (kind 7: the app bar and the toolbar).
 */
public final class LayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View firstChild;
    public final View second;
    public final int kind;

    public LayoutBinding(LinearLayout rootView, View firstChild, View second, int kind) {
        this.rootView = rootView;
        this.firstChild = firstChild;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
