package com.syvonix.dailypositivefocus.ui.themes;

import android.graphics.drawable.Drawable;

import imagerequest.ImageLoadListener;

import imagetarget.ImageTarget;

import intrinsics.Intrinsics;

import imagesource.ImageDataSource;

import imagetransition.ImageTransition;

/**
 * Load listener for theme and own-background previews. It passes the drawable to the target
 * itself.
 */
public final class ThemeImageListener implements ImageLoadListener {
    @Override
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource, boolean isFirstResource) {
        Drawable resource2 = (Drawable) resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        target.onResourceReady(resource2, new ImageTransition(!isFirstResource));
        // true marks the result as handled here, since the target has already received it.
        return true;
    }

    @Override
    public final boolean onLoadFailed(Object model, ImageTarget target) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // false leaves the failure to the request's own handling.
        return false;
    }
}
