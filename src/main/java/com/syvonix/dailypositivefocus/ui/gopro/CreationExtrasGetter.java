/*
 * Supplies the activity's default view-model creation extras on demand, as a zero-argument
 * function that looks them up only when compute is called.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.activity.ComponentActivity;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements NullaryFunction {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object compute() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
