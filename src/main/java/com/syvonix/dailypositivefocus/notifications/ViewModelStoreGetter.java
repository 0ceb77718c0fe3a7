package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.function.a_2;

import tb.g_2;

/**
 * Supplies this activity's ViewModelStore to the view model holder in NotificationActivity.
 */
public final class ViewModelStoreGetter extends g_2 implements a_2 {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ViewModelStoreGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @androidx.annotation.NonNull
    @Override
    public Object b() {
        ViewModelStore store = activity.v();
        return store;
    }
}
