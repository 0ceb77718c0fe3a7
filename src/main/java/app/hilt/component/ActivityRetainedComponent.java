/*
 * Retained-scope component that holds the application-wide component and hands out activity
 * component builders. Each builder passes down both itself and the application component. It also
 * owns the retained lifecycle object, which a provider creates lazily.
 */
package app.hilt.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase  {

    public Provider managerProvider;
    public final ActivityRetainedComponent self;
    public final SingletonComponent singletonComponent;

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The first call creates the lifecycle object; later calls return that same object because
        // the provider is DoubleCheck-wrapped.
        return (ActivityRetainedLifecycle) managerProvider.get();
    }

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.self = this;
        this.singletonComponent = singletonComponent;
        // The manager provider is wrapped by DoubleCheck. getActivityRetainedLifecycle() casts
        // whatever it yields to ActivityRetainedLifecycle.
        this.managerProvider = DoubleCheck.provider(new ComponentManagerProvider<>());
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new builder; self is this instance, so activity components share this
        // retained component.
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    public static final class ComponentManagerProvider<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The cast through Object lets the factory result fit any T; a wrong T would fail only
            // where the caller uses the value.
            return (T) (Object) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
