/*
 * Implementers supply compute, and Kotlin's invoke simply delegates to it.
 */
package app.function;

import kotlin.jvm.functions.Function0;

public interface NullaryFunction<R> extends Function0<R> {
    R compute();

    default R invoke() { return compute(); }
}
