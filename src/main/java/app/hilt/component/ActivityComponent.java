/*
 * Activity-level component that keeps the application-wide and retained components it was built
 * with. It fills activity fields from the application-wide providers and hands out two things:
 * builders for fragment components, and the factory that creates view models. Both are wired from
 * the same parent components, so any object reached through the application-wide providers is the
 * one the activity itself sees.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import collect.ImmutableSet;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class ActivityComponent extends ActivityComponentBase {

    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Set to this instance in the constructor, so fragment builders receive the activity component
     * itself.
     */
    public final ActivityComponent activityComponent;


    @Override
    public final void injectPhotoPickerActivity() {
    }

    @Override
    public final void injectThemesActivity() {

    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder carrying all three components; every fragment
        // component it builds points back at this activity component.
        return new ViewModelComponent(singletonComponent, activityRetainedComponent, activityComponent);
    }

    public ActivityComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.activityComponent = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final void injectChallengeActivity() {

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the three view models this factory may create; the element count 3 is
        // passed ahead of the names.
        ImmutableSet<String> viewModelKeys = ImmutableSet.construct(3, "com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel",
                "com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel",
                "com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel");
        // A new view model builder is made on each call, but it always wraps the same two parent
        // components.
        ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
        // The factory receives three things: the application taken from the application-wide
        // module, the allowed key set, and the builder it uses to obtain view model providers.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), viewModelKeys, viewModelComponentBuilder);
    }

    @Override
    public final void injectMembers() {
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void inject(GoPremiumActivity instance) {
        // The purchase manager comes from a DoubleCheck-wrapped provider, so every activity
        // injected here gets the same instance as the application.
        instance.purchaseManager = singletonComponent.applicationDataProvider.get();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void injectMainActivity() {

    }
}
