package app.hilt.component;

import android.app.Activity;

import builders.ComponentBuilder;

/**
 * Holds the singleton and retained components. The activity field stays null until assigned,
 * because the constructor never sets it.
 */
public final class ActivityComponentBuilder implements ComponentBuilder {

    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
