package app.hilt.component;

import androidx.lifecycle.y_2;

import builders.ViewModelBuilder;

/**
 * Holds the singleton and retained components. viewModelStore stays null until assigned, because
 * the constructor never sets it.
 */
public final class ViewModelComponentBuilder implements ViewModelBuilder {

    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public y_2 viewModelStore;

    public ViewModelComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
