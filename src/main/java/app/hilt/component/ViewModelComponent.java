package app.hilt.component;

import builders.ViewComponentBuilder;

/**
 * Holds one activity's components for view construction. The fragment field stays null until
 * assigned.
 */
public final class ViewModelComponent implements ViewComponentBuilder {

    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public androidx.fragment.app.o_2 fragment;
    public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }
}
