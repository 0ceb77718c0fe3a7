/*
 * Static helpers that tint drawables across Android versions, using DrawableCompat wrappers on
 * most versions and a plain colour filter on API 21. They also stack a foreground drawable centred
 * on a background, scaling it down to fit, and build a PorterDuff filter from a tint list and the
 * drawable's current state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintUtils {
    /**
     * The result may be a different object from the input because DrawableCompat.wrap can return a
     * wrapper, so callers must keep and use the returned drawable.
     */
    public static Drawable wrapForTinting(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        // Below API 23 the drawable is mutated even without a tint, so later state changes do not
        // spread to other drawables that share its constant state.
        final boolean needsDefaultMutate = Build.VERSION.SDK_INT < 23;

        if(drawable == null) {
            return null;
        }

        if(tint != null) {
            // Mutating after wrapping keeps the tint off every other user of the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, tint);
            if(tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (needsDefaultMutate) {
            drawable.mutate();
        }

        return drawable;
    }

    public static void applyTintColor(Drawable drawable, int color) {
        // Color.TRANSPARENT is 0, so passing 0 removes any tint instead of tinting with a clear
        // colour.
        boolean hasTint = color != Color.TRANSPARENT;

        // API 21 alone is tinted through a colour filter with SRC_IN. Every other version goes
        // through DrawableCompat.
        if(Build.VERSION.SDK_INT == 21) {
            // set the color filter here
            if(hasTint) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else {
            if(hasTint) {
                DrawableCompat.setTint(drawable, color);
            } else {
                // remove the tint
                DrawableCompat.setTintList(drawable, null);
            }
        }
    }

    /**
     * If either drawable is null, the other is returned unchanged. Otherwise the second drawable
     * becomes layer 1, centred over the first.
     */
    public static Drawable layerDrawables(Drawable targetDrawable, Drawable second) {
        if(targetDrawable == null) {
            return second;
        } else if(second == null) {
            return targetDrawable;
        } else {
            LayerDrawable result = new LayerDrawable(new Drawable[] {targetDrawable, second});
            int secondWidth = targetDrawable.getIntrinsicWidth(), secondHeight = targetDrawable.getIntrinsicHeight();

            // An intrinsic size of -1 means the drawable has no size of its own, so the layer
            // takes the background's size.
            if(second.getIntrinsicWidth() == -1 || second.getIntrinsicHeight() == -1) {
                // no intrinsic size, use the background size
                secondWidth = targetDrawable.getIntrinsicWidth();
                secondHeight = targetDrawable.getIntrinsicHeight();
            } else if(second.getIntrinsicWidth() > targetDrawable.getIntrinsicWidth() || second.getIntrinsicHeight() > targetDrawable.getIntrinsicHeight() ) {
                secondWidth = second.getIntrinsicWidth();
                secondHeight = second.getIntrinsicHeight();
                float aspectRatio = (float)secondWidth / secondHeight;
                float bgRatio = (float)targetDrawable.getIntrinsicWidth() / targetDrawable.getIntrinsicHeight();

                // The dimension that overflows more is clamped. For example, a background of
                // 100x100 with a layer of 200x100 gives an aspect of 2.0, which is at least 1.0,
                // so the width becomes 100 and the height becomes 50.
                if(aspectRatio >= bgRatio) {
                    // adjust width
                    secondWidth = targetDrawable.getIntrinsicWidth();
                    secondHeight = (int)(secondWidth / aspectRatio);
                } else {
                    secondHeight = targetDrawable.getIntrinsicHeight();
                    secondWidth = (int)(secondHeight * aspectRatio);
                }


            } else {
                secondWidth = second.getIntrinsicWidth();
                secondHeight = second.getIntrinsicHeight();
            }


            // From API 23 the layer size and gravity can be set directly. Older versions reach the
            // same centring through equal insets.
            if(Build.VERSION.SDK_INT >= 23) {
                result.setLayerSize(1, secondWidth, secondHeight);
                result.setLayerGravity(1, Gravity.CENTER);
            } else {
                // For a 100x100 background and a 100x50 layer, offsetX is 0 and offsetY is 25,
                // leaving a 100x50 band in the middle.
                int offsetX = (targetDrawable.getIntrinsicWidth() - secondWidth) / 2;
                int offsetY = (targetDrawable.getIntrinsicHeight() - secondHeight) / 2;


                result.setLayerInset(1, offsetX, offsetY, offsetX, offsetY);
            }
            return result;
        }
    }

    /**
     * Returns null unless both a tint list and a mode are given.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tints, PorterDuff.Mode tintMode) {
        if (tints == null || tintMode == null) {
            return null;
        }
        // The colour is chosen for the drawable's current state, falling back to transparent when
        // no state matches.
        final int color = tints.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
