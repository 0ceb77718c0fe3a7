/*
 * Glide listener for the dialog preview loaded from a file: on success and on failure alike it
 * asks the owning ThemeReviewDialogFragment to run resetPreview.
 */
package themes;

import android.graphics.drawable.Drawable;

public final class FilePreviewListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final ThemeReviewDialogFragment fragment;

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource source, boolean isFirstResource) {
        this.fragment.resetPreview();
        // Returning false lets Glide still put the loaded drawable into the target as usual.
        return false;
    }

    public FilePreviewListener(ThemeReviewDialogFragment themeReviewDialogFragment) {
        this.fragment = themeReviewDialogFragment;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        this.fragment.resetPreview();
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling.
        return true;
    }
}
