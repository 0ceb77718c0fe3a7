/*
 * Builder returned by the application-wide component; each build() makes a new retained component
 * over that same application component.
 */
package app.hilt.component;


public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    public final SingletonComponent singletonComponent;
    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(singletonComponent);
    }
}
