package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.function.a_2;

import tb.g_2;

/**
 * Supplies this activity's default ViewModelProvider.Factory to the view model holder in
 * NotificationActivity.
 */
public final class ViewModelFactoryGetter extends g_2 implements a_2 {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ViewModelFactoryGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @androidx.annotation.NonNull
    @Override
    public Object b() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.n();
        return defaultViewModelProviderFactory;
    }
}
