package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

import app.function.a_2;

import tb.g_2;

/**
 * Third supplier for the view model holder in NotificationActivity. It returns what the activity
 * provides for it.
 */
public final class ExtrasGetter extends g_2 implements a_2 {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ExtrasGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NotNull
    @Override
    public Object b() {
        return activity.o();
    }
}
