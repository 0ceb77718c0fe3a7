/*
 * Creates a new ModuleComponent on every get(); InstanceHolder keeps one shared provider.
 */
package providers;

import jb.a_2;

public final class ModuleProvider implements a_2 {

    @Override
    public final Object get() {
        return new ModuleComponent();
    }

    public static final class InstanceHolder {
        public static final ModuleProvider instance = new ModuleProvider();
    }
}
