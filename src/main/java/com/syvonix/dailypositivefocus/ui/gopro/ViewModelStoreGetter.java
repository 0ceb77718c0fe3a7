/*
 * Supplies the activity's view-model store on demand, as a zero-argument function that lets a lazy
 * view-model lookup reach the store only when first needed.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements NullaryFunction {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object compute() {
        ViewModelStore store = activity.getViewModelStore();
        // Fails with a Kotlin null-check exception naming the property if the activity returns no
        // store.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
