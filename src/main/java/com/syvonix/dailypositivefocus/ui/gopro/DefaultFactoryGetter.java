/*
 * Supplies the activity's default view-model factory on demand, as a zero-argument function
 * suitable for a lazy view-model lookup.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda implements NullaryFunction {
    public final ComponentActivity activity;

    public DefaultFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object compute() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // Fails with a Kotlin null-check exception naming the property if the activity returns no
        // factory, rather than handing null to the caller.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
