/*
 * Builder for fragment components that ActivityComponent.fragmentComponentBuilder() returns. It
 * carries the application-wide, retained and activity components, and each build() creates a new
 * FragmentComponent from the application-wide and activity ones.
 */
package app.hilt.component;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ViewModelComponent implements FragmentComponentBuilder {

    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public Fragment fragment;
    public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewModelComponent fragment(Fragment fragment) {
        this.fragment = fragment;
        // Returns this so the call chains into build().
        return this;
    }

    @Override
    public final FragmentComponent build() {
        return new FragmentComponent(singletonComponent, activityComponent);
    }
}
