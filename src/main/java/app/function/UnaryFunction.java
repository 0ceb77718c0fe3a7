/*
 * Lets a one-argument Kotlin function be called from Java as apply.
 */
package app.function;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P1, R> extends Function1<P1, R> {
    default R apply(P1 input) { return invoke(input); }
}
