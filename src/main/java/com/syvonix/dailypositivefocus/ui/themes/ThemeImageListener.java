/*
 * Glide listener for theme and own-image previews: a loaded drawable is put into the target with a
 * 300 ms fade, and failures are left to Glide.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class ThemeImageListener implements RequestListener<Drawable> {
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource2 = (Drawable) resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // The new drawable fades in over 300 ms; the old one also fades out only when
        // isFirstResource is false. Returning true tells Glide the target is already set.
        target.onResourceReady(resource2, new com.bumptech.glide.request.transition.DrawableCrossFadeTransition(300, !isFirstResource));
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false;
    }
}
