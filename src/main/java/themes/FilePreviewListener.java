package themes;

import android.graphics.drawable.Drawable;

/**
 * Listener for the own-file preview in ThemeReviewDialogFragment. Either callback schedules
 * resetPreview; a returns false and b returns true.
 */
public final class FilePreviewListener implements q3.e_2 {
    public final ThemeReviewDialogFragment fragment;

    @Override
    public final boolean a(Object obj, Object obj2, r3.g_2 target, y2.a_2 source, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.fragment.resetPreview();
        return false;
    }

    public FilePreviewListener(ThemeReviewDialogFragment themeReviewDialogFragment) {
        this.fragment = themeReviewDialogFragment;
    }

    @Override
    public final boolean b(Object obj, r3.g_2 target) {
        this.fragment.resetPreview();
        return true;
    }
}
