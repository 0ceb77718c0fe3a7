package app.function;

import base.Function;

/**
 * A function that takes no arguments; compute produces an R.
 */
public interface NullaryFunction<R> extends Function<R> {
    R compute();
}
