package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin class reference of a Java class (what `by viewModels()` resolves in MainActivity).
 */
public final class ClassReferences {

    private ClassReferences() {
    }

    public static <T> KClass<T> get(Class<T> type) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(type);
    }
}
