package app.hilt.component;

import retained.ComponentManager;

import builders.ComponentBuilder;

import inject.Provider;

import providers.ProviderCache;

/**
 * Sits between the singleton and activity components. Every activity builder it returns shares
 * this same instance.
 */
public final class ActivityRetainedComponent extends ActivityRetainedComponentBase  {

    public Provider managerProvider;
    public final ActivityRetainedComponent self;
    public final SingletonComponent singletonComponent;

    @Override
    public final ComponentManager getComponentManager() {
        return (ComponentManager) managerProvider.get();
    }

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.self = this;
        this.singletonComponent = singletonComponent;
        // The manager provider is wrapped by ProviderCache. getComponentManager() casts whatever
        // it yields to ComponentManager.
        this.managerProvider = ProviderCache.provider(new ComponentManagerProvider<>());
    }

    @Override
    public final ComponentBuilder getActivityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    public static final class ComponentManagerProvider<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every call creates a new manager, so any reuse depends on the wrapping applied in
            // the constructor.
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
