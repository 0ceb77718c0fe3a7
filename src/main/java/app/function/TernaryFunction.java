/*
 * Gives the Kotlin three-argument function type an app-side name, adding nothing.
 */
package app.function;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction<P1, P2,  P3, R> extends Function3<P1, P2, P3, R> {
}
