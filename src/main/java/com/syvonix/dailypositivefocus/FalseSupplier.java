/*
 * A Lambda of arity 0, passed to super, whose compute always returns Boolean.FALSE; INSTANCE
 * provides one shared object.
 */
package com.syvonix.dailypositivefocus;

import app.function.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda implements NullaryFunction {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object compute() {
        return Boolean.FALSE;
    }
}
