package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.activity.ComponentActivity;

import app.function.NullaryFunction;
import app.reflect.LambdaBase;

/**
 * Supplies the activity's default creation extras, read only when the view model is first created.
 */
public final class CreationExtrasGetter extends LambdaBase implements NullaryFunction {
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
