/*
 * Gives AppBarConfiguration a navigate-up listener whose function delegate is the FalseSupplier
 * singleton, so every instance compares equal and hashes alike.
 */
package app.hilt.component;

import androidx.navigation.ui.AppBarConfiguration;

import com.syvonix.dailypositivefocus.FalseSupplier;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigate-up listener backed by a MainActivity lambda; it never handles the navigate-up itself.
 * Equality is based on the wrapped lambda.
 */
public final class StateObserver implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    @Override
    public final boolean equals(Object item) {
        // Any listener that exposes FalseSupplier.INSTANCE as its delegate is equal, which keeps
        // equals consistent with hashCode.
        if (item instanceof AppBarConfiguration.OnNavigateUpListener && item instanceof FunctionAdapter) {
            return Intrinsics.areEqual(FalseSupplier.INSTANCE, ((FunctionAdapter) item).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.INSTANCE.hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return FalseSupplier.INSTANCE;
    }

    @Override
    public final boolean onNavigateUp() {
        // Returning false reports the navigate-up as not handled by this listener.
        return false;
    }
}
