/*
 * Builder the view model factory uses to get a ViewModelFactories object. ActivityComponent
 * creates one for each factory, always over the same application-wide and retained components.
 */
package app.hilt.component;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public SavedStateHandle viewModelStore;

    public ViewModelComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = handle;
        // Returns this so the call chains into build().
        return this;
    }

    @Override
    public final ViewModelFactories build() {
        // Each call creates a new ViewModelFactories, whose providers build new view models.
        return new ViewModelFactories(singletonComponent, activityRetainedComponent);
    }
}
