package tasks;

import android.content.Context;
import android.widget.TextView;

import app.theme.ThemeBackgrounds;
import app.ui.binding.RecyclerLayoutBinding;
import app.util2.ApplicationSettingsKt;
import themes.ThemeReviewDialogFragment;

/**
 * Kind 1: after the preview image of ThemeReviewDialogFragment has loaded (or failed), styles the
 * title over it with the custom font or the background's own text style.
 */
public final class DelayedTask implements Runnable {
    public final ThemeReviewDialogFragment fragment;
    public final Context context;
    public final int kind;

    public DelayedTask(ThemeReviewDialogFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerLayoutBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        TextView title = (TextView) binding.listView;
        if (ApplicationSettingsKt.isCustomFontEnabled(context)) {
            ThemeBackgrounds.applyTextStyle(context, title, false);
        } else {
            ThemeBackgrounds.applyBackgroundTextStyle(context, title, fragment.backgroundType);
        }
    }
}
