/*
 * Lets a two-argument Kotlin function be called from Java as combine.
 */
package app.function;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction<P1, P2,  R> extends Function2<P1, P2, R> {
    default R combine(P1 input, P2 input2) { return invoke(input, input2); }
}
