/*
 * Builder that ActivityRetainedComponent hands out; it creates activity components from the
 * application-wide and retained components given to its constructor.
 */
package app.hilt.component;

import android.app.Activity;



public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        // Returns this so the call can chain into build().
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Each call makes a new ActivityComponent from the two parent components.
        return new ActivityComponent(singletonComponent, activityRetainedComponent);
    }
}
