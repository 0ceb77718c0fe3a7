/*
 * Abstract base that gathers the injection and callback interfaces the activity component must
 * satisfy, along with the library's activity entry points for view model factories and fragment
 * component builders. It declares no members, so ActivityComponent supplies every method.
 */
package app.hilt.component;

import app.challenges.MembersInjector;

import gopro.GoPremiumComponent;

import app.listeners3.RefreshCallback;

import app.challenges.ChallengeEntryPoint;
import app.challenges.ActivityInjector;

import themes.ThemesCallback;
import themes.ThemeSelectListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements Refreshable, RefreshCallback, ChallengeEntryPoint, ActivityInjector, MembersInjector, GoPremiumComponent, ThemesCallback, ThemeSelectListener, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, GeneratedComponent {

}
