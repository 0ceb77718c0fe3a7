package app.function;

import base.Function;

/**
 * A function that takes one argument; apply maps the input to R.
 */
public interface UnaryFunction<P1, R> extends Function<R> {
    R apply(P1 input);
}
