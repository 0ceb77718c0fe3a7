/*
 * Wraps a ComponentActivity as a zero-argument Kotlin function. Each call returns that activity's
 * default ViewModel creation extras, so a lazy ViewModel holder can fetch them only when it needs
 * them.
 */
package com.syvonix.dailypositivefocus.notifications;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExtrasGetter extends Lambda implements Function0 {

    @androidx.annotation.NonNull
    public final
    ComponentActivity activity;

    public ExtrasGetter(@androidx.annotation.NonNull ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NotNull
    @Override
    public Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
