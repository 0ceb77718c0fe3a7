package app.hilt.component;

import builders.RetainedComponentBuilder;

/**
 * Holds only the singleton component and carries no retained-level state.
 */
public final class ActivityRetainedComponentBuilder implements RetainedComponentBuilder {

    public final SingletonComponent singletonComponent;
    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
