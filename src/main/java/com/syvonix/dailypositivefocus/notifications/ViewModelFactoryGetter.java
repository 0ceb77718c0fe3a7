/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument Kotlin function.
 * NotificationActivity passes it to ViewModelLazy, which calls it when the view model is first
 * requested. The factory then builds the BackgroundViewModel held in the activity's store.
 */
package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ViewModelFactoryGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @androidx.annotation.NonNull
    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
