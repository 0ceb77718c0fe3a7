/*
 * Abstract base bundling the callback and injector interfaces the fragment component implements,
 * together with the library's fragment entry point for view model factories and the fragment
 * component scope. It declares no members, so FragmentComponent must supply every non-default
 * method of every interface listed. Adding an interface here therefore means adding its methods
 * there. FragmentComponent handles each of those methods either as field injection or as an empty
 * body. One Refreshable is written with its full package name because the bare name in this
 * package resolves to app.hilt.component.Refreshable, a different type.
 */
package app.hilt.component;

import app.listeners3.NotificationAdListener;
import app.listeners3.SlideCallback;

import app.advertiser.AdLoadListener;
import app.advertiser.AdDisplayListener;

import app.affirmations.items.Injectable;

import app.challenges.ComponentInjector;
import app.challenges.ChallengeTaskListener;
import app.challenges.ChallengeDismissListener;
import app.challenges.FragmentInjector;
import app.challenges.Action;
import app.challenges.ChallengeTaskHandler;
import app.challenges.DismissListener;
import app.challenges.ChallengeEventListener;
import app.challenges.ChallengeUpdateListener;
import app.challenges.ChallengeActionListener;
import app.challenges.ListInjector;
import app.challenges.ChallengeInfoInjector;
import app.challenges.ChallengeFragmentEntryPoint;
import app.challenges.BottomSheetInjector;
import app.challenges.OnUpdateListener;

import app.journey.ui.JourneyInfoInjector;
import app.journey.ui.JourneyListInjector;

import app.question.OnConfirmListener;
import app.question.OnActionListener;
import app.question.QuestionsListener;

import app.notification.NotificationListener;
import app.notification.NotificationHandler;

import app.someday.FragmentBinder;
import app.someday.TaskActionHandler;

import themes.ThemesFragmentInjector;
import themes.ThemeChangeListener;

import activities.ActivityListener;
import activities.ActivityCallback;

import com.syvonix.dailypositivefocus.ui.timepicker.TimePickerInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements NotificationAdListener, SlideCallback, AdLoadListener, AdDisplayListener, app.affirmations.items.Refreshable, Injectable, ComponentInjector, ChallengeTaskListener, ChallengeDismissListener, FragmentInjector, Action, ChallengeTaskHandler, DismissListener, ChallengeEventListener, ChallengeUpdateListener, ChallengeActionListener, JourneyInfoInjector, JourneyListInjector, OnConfirmListener, OnActionListener, QuestionsListener, NotificationListener, NotificationHandler, FragmentBinder, TaskActionHandler, ThemesFragmentInjector, ThemeChangeListener, ActivityListener, ActivityCallback, TimePickerInjector, ListInjector, ChallengeInfoInjector, ChallengeFragmentEntryPoint, BottomSheetInjector, OnUpdateListener, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {

}
