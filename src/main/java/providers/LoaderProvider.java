/*
 * Creates a new LoaderComponent on every get(); InstanceHolder keeps one shared provider.
 */
package providers;

import jb.a_2;

public final class LoaderProvider implements a_2 {

    @Override
    public final Object get() {
        return new LoaderComponent();
    }

    public static final class InstanceHolder {
        public static final LoaderProvider instance = new LoaderProvider();
    }
}
