/*
 * Fragment-level component created by ViewModelComponent.build(); it keeps the application-wide
 * and activity components. It injects fragments by copying the shared advertising manager from the
 * application-wide provider into their fields. That provider is DoubleCheck-wrapped in
 * SingletonComponent, so every fragment injected here receives the same manager. View model
 * factory requests are passed up to the activity component. Each no-argument void method has an
 * empty body, so calling it does nothing.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import app.advertiser.AdvertisingManager;
import app.advertiser.WatchAdOrGoPremiumDialog;
import app.listeners3.NotificationAdSliderFragment;
import app.listeners3.SlideshowFragment2;
import app.someday.SomedayTasksFragment;

import java.util.Objects;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends FragmentComponentBase {

    public final SingletonComponent singletonComponent;
    /**
     * Source of the view model factory; every fragment component built by the same
     * ViewModelComponent holds this same activity component.
     */
    public final ActivityComponent activityComponent;


    @Override
    public final void injectDailyPositiveTimePickerFragment(DailyPositiveTimePickerFragment instance) {
        // The first get() on the provider builds the manager; later calls return the cached one.
        instance.advertisingManager = singletonComponent.notificationProvider.get();
    }

    @Override
    public final void itemClick() {

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments share the activity's view model key set. The activity component builds a new
        // factory on each call.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    public FragmentComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void onQuestionsChanged() {

    }

    @Override
	public final void onActionRequested() {

    }

    @Override
    public final void onViewInflated() {

    }

    @Override
    public final void onViewBound() {

    }

    @Override
    public final void onViewCleared() {

    }

    @Override
    public final void onActionTriggered() {

    }

    @Override
    public final void onUpdate() {

    }

    @Override
    public final void execute() {

    }

    @Override
    public final void onViewDetached() {

    }

    @Override
    public final void onSlideChanged(SlideshowFragment2 instance) {
        // Despite the callback name, this fills the slideshow fragment's advertisingManager field
        // like the other injectors.
        instance.advertisingManager = singletonComponent.notificationProvider.get();
    }

    @Override
    public final void onViewShown() {

    }


    @Override
    public final void chooseTheme() {

    }

    @Override
    public final void onNotificationAction(NotificationAdSliderFragment instance) {
        // The manager is fetched from the provider first, so the shared instance exists even if
        // the following check throws.
        AdvertisingManager advertisingManager = singletonComponent.notificationProvider.get();
        // requireNonNull throws NullPointerException for a null fragment.
        Objects.requireNonNull(instance);
    }

    @Override
    public final void onThemeChanged() {

    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void handle(SomedayTasksFragment instance) {
        // Same fetch-then-check order as onNotificationAction: a null fragment throws
        // NullPointerException after the provider is touched.
        AdvertisingManager advertisingManager = singletonComponent.notificationProvider.get();
        Objects.requireNonNull(instance);
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void attach(SomedayTaskInfoFragment instance) {
        // Same fetch-then-check order as onNotificationAction.
        AdvertisingManager advertisingManager = singletonComponent.notificationProvider.get();
        Objects.requireNonNull(instance);
    }

    @Override
    public final void onAction() {

    }

    @Override
    public final void onViewRestored() {

    }

    @Override
    public final void injectJourneyList(JourneyListFragment instance) {
        // Same fetch-then-check order as onNotificationAction, here for the journey list fragment.
        AdvertisingManager advertisingManager = singletonComponent.notificationProvider.get();
        Objects.requireNonNull(instance);
    }

    @Override
    public final void onDismissRequested() {

    }

    @Override
    public final void inject() {

    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public final void injectChallengeBottomSheet() {

    }

    @Override
    public final void inject2() {

    }

    @Override
    public final void inject3() {

    }

    @Override
    public final void injectAffirmationChallengeFragment() {

    }

    @Override
    public final void injectJourneyInfo(JourneyInfoFragment instance) {
        // Journey info fragment gets the shared advertising manager.
        instance.advertisingManager = singletonComponent.notificationProvider.get();
    }

    @Override
    public final void injectFragment(DailyPositiveThemesFragment instance) {
        // Themes fragment gets the shared advertising manager.
        instance.advertisingManager = singletonComponent.notificationProvider.get();
    }

    @Override
    public final void injectWatchAdOrGoPremiumDialog(WatchAdOrGoPremiumDialog instance) {
        // Dialog gets the same shared manager as the fragments above.
        instance.advertisingManager = singletonComponent.notificationProvider.get();
    }
}
