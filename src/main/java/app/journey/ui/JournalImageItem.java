/*
 * Shows one journal image in a list, loaded from an Affirmation's path or its backup path, with an
 * optional remove button. getImagePath picks the first of the two paths whose file exists.
 * bindViewHolder loads that path through Glide, scaled to the row height with rounded corners, or
 * hides the row when neither file exists. ImageViewHolder looks up the image and button views once
 * per inflated view. FillSpaceTransformation is the custom Glide scaling step; it is keyed for
 * caching by a fixed byte id.
 */
package app.journey.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import clicks.ViewClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import holder.ItemViewHolder;

import items.ListItem;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.theme.Affirmation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class JournalImageItem extends ListItem {
    /**
     * The image record; equals and hashCode look only at its path and backupPath.
     */
    public final Affirmation file;
    public final OnRemoveListener listener;
    /**
     * When false, binding sets the remove button to GONE.
     */
    public final boolean showRemove;

    public JournalImageItem(@NotNull Affirmation file, @NotNull OnRemoveListener listener, boolean showRemove) {
        super();
        this.file = file;
        this.listener = listener;
        this.showRemove = showRemove;
    }

    /**
     * Checks path first, then backupPath, and returns the first that is non-null and names an
     * existing file. For example, a deleted path with an existing backup gives the backup. When
     * neither exists the result is an empty string, never null.
     */
    public final String getImagePath() {
        if (file.path != null && new File(file.path).exists()) {
            return file.path;
        } else if (file.backupPath != null && new File(file.backupPath).exists()) {
            return file.backupPath;
        }
        return "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.journal_image_list_item;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof JournalImageItem)) {
            return false;
        }
        JournalImageItem o = (JournalImageItem) other;
        // Two rows are equal when both paths match, nulls included; listener and showRemove do not
        // affect identity.
        return Objects.equals(file.path, o.file.path) && Objects.equals(file.backupPath, o.file.backupPath);
    }

    @Override
    public final int hashCode() {
        // Adds the two string hashes, counting null as 0. This stays consistent with equals,
        // because equal paths always give equal sums.
        return (file.path != null ? file.path.hashCode() : 0) + (file.backupPath != null ? file.backupPath.hashCode() : 0);
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NotNull View view, @NotNull AffirmationListAdapter adapter) {
        return new ImageViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull List payloads) {
        ImageViewHolder h = (ImageViewHolder) holder;
        final String imagePath = getImagePath();
        // An empty path means no image file exists, so nothing is loaded and the row is hidden.
        if (imagePath.length() > 0) {
            h.getContentView().setVisibility(View.VISIBLE);
            // Glide is given the application context, so the request follows the application
            // lifecycle rather than a screen's. FillSpaceTransformation runs before
            // RoundedCorners(8) applies an 8 pixel corner radius.
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            ((RequestBuilder) Glide.with(context).load(imagePath).apply(new RequestOptions()
                    .transform(new FillSpaceTransformation(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(h.ownImageView);

            // The click listener below is attached even when showRemove hides the button.
            h.removeButton.setVisibility(showRemove ? View.VISIBLE : View.GONE);
            h.removeButton.setOnClickListener(new ViewClickListener(this, 9));
        } else {
            h.getContentView().setVisibility(View.GONE);
            // Clearing the view's Glide request stops a load still running for a recycled holder
            // from putting an earlier row's image into this hidden view.
            Glide.with(h.ownImageView).clear(h.ownImageView);
            // Drops the click listener so a hidden recycled row cannot trigger a remove for this
            // item.
            h.removeButton.setOnClickListener(null);
        }
    }

    /**
     * Receives the Affirmation whose image row is to be removed.
     */
    public interface OnRemoveListener {
        void onRemove(@NotNull Affirmation file);
    }

    /**
     * Inner holder tied to its JournalImageItem; it finds ownImage and removeButton once, when the
     * view is created.
     */
    public final class ImageViewHolder extends ItemViewHolder {

        public final ImageView ownImageView;
        public final ImageButton removeButton;

        public ImageViewHolder(@NotNull View view, @NotNull AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            View ownImage = view.findViewById(R.id.ownImage);
            // Throws right away if the layout lacks R.id.ownImage, instead of failing later on a
            // null cast.
            Intrinsics.checkNotNullExpressionValue(ownImage, "view.findViewById(R.id.ownImage)");
            ownImageView = (ImageView) ownImage;
            View removeButtonView = view.findViewById(R.id.removeButton);
            Intrinsics.checkNotNullExpressionValue(removeButtonView, "view.findViewById(R.id.removeButton)");
            removeButton = (ImageButton) removeButtonView;
        }

    }

    public static final class FillSpaceTransformation extends BitmapTransformation {

        /**
         * UTF-8 bytes of a fixed id string, built once in the static block below and fed to the
         * cache key digest.
         */
        public static final byte[] FILL_SPACE_ID;


        public FillSpaceTransformation() {
        }

        @Override
        public final void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
            Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
            messageDigest.update(FILL_SPACE_ID);
        }


        @Override
        public final int hashCode() {
            // A constant hash matches equals, which treats every instance as equal, so all
            // instances share cache entries.
            return 722809441;
        }


        @Override
        public final boolean equals(@Nullable Object other) {
            return other instanceof FillSpaceTransformation;
        }

        @NotNull
        @Override
        public final Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
            Intrinsics.checkNotNullParameter(pool, "pool");
            Intrinsics.checkNotNullParameter(toTransform, "toTransform");
            // A bitmap already at the target size is returned as is. Otherwise it is scaled so its
            // height equals outHeight, keeping the aspect ratio. For example, 400x200 into 300x100
            // gives ratio 0.5 and a 200x100 result. The width may therefore differ from outWidth.
            if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
                float fillToHeightRatio = (float) outHeight / toTransform.getHeight();
                // The cast truncates, so a ratio of 0.5 on a 401 pixel width gives 200.
                int newWidth = (int) (fillToHeightRatio * toTransform.getWidth());
                toTransform = Bitmap.createScaledBitmap(toTransform, newWidth, outHeight, true);
                Intrinsics.checkNotNullExpressionValue(toTransform, "{\n                val fl…ter=*/true)\n            }");
            }
            return toTransform;
        }

        static {
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
            byte[] bytes = "com.bumptech.glide.transformations.FillSpace".getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            FILL_SPACE_ID = bytes;
        }

    }

}
