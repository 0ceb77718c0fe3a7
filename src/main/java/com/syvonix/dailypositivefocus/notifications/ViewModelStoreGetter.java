/*
 * Hands ViewModelLazy the activity's ViewModelStore as a zero-argument Kotlin function. The store
 * belongs to the activity, so the BackgroundViewModel kept there survives configuration recreation
 * and is shared by all getViewModel calls.
 */
package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ViewModelStoreGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
