package app.hilt.component;

import app.challenges.MembersInjector;

import gopro.GoPremiumComponent;

import app.listeners3.RefreshCallback;

import app.challenges.ChallengeEntryPoint;

import themes.ThemesCallback;
import themes.ThemeSelectListener;

import generated.GeneratedComponentMarker;

import viewmodels.ViewModelMapHolder;

/**
 * Collects the activity-level interfaces that ActivityComponent must implement. It declares no
 * members of its own.
 */
public abstract class ActivityComponentBase implements Refreshable, RefreshCallback, ChallengeEntryPoint, MembersInjector, GoPremiumComponent, ThemesCallback, ThemeSelectListener, ViewModelMapHolder.ViewModelMapOwner, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentMarker {

}
