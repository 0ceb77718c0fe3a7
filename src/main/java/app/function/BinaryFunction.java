package app.function;

import base.Function;

/**
 * A function that takes two arguments; combine maps both inputs to R.
 */
public interface BinaryFunction<P1, P2,  R> extends Function<R> {
    R combine(P1 input, P2 input2);
}
