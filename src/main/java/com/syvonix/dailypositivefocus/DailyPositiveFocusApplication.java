/*
 * Application entry point that applies the stored theme, installs the reminder database, launches
 * two background jobs and subscribes to messaging topics. The constructor stores the object in a
 * static field, which AppContextHolder and the static accessors read to hand out the application
 * context from anywhere. onCreate assigns ReminderUtils.database before it starts the
 * alarm-restart job. The purchase job reads purchaseManager only when it runs and throws if the
 * field is still unset.
 */
package com.syvonix.dailypositivefocus;

import android.content.Context;

import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatDelegate;

import topics.AppNotificationChannels;
import topics.AppSaleChannels;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.hilt.component.HiltApplication;

import app.data.PositiveDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.FirebaseApp;

import app.function.BinaryFunction;

import app.reminders.ReminderUtils;

import kotlinx.coroutines.GlobalScope;

import logging.Logger;

import app.util2.ApplicationSettingsKt;

import billing.PurchaseManager;

import kotlin.Unit;

public final class DailyPositiveFocusApplication extends HiltApplication {
	/**
	 * Shared holder, and every static context accessor below delegates to it.
	 */
	public static final AppContextHolder contextHelper = new AppContextHolder();
	public static DailyPositiveFocusApplication instance;
	public PurchaseManager purchaseManager;

	@Override
	public final void onCreate() {
		super.onCreate();
		// Night mode changes only when dark theme is enabled. Theme name 3 selects mode 2
		// (MODE_NIGHT_YES), and any other value selects mode 1 (MODE_NIGHT_NO).
		if (ApplicationSettingsKt.isAppDarkThemeEnabled(contextHelper.getAppContext())) {
			AppCompatDelegate.setDefaultNightMode(ApplicationSettingsKt.getThemeName(this) == 3 ? 2 : 1);
		}
		// Assigned before either background job is launched, so code those jobs run sees the field
		// already set.
		ReminderUtils.database = new PositiveDatabaseHelper(this);
		// A failure to launch is logged instead of ending onCreate, so the rest of the setup still
		// runs.
		try {
			ReminderUtils.main(GlobalScope.INSTANCE, Dispatchers.getIO(), new StartupCoroutine(this, null), 2);
		} catch (Exception e) {
			Logger.logError(e);
		}
		try {
			@DebugMetadata(c = "com.syvonix.dailypositivefocus.DailyPositiveFocusApplication$onCreate$2", f = "DailyPositiveFocusApplication.kt", l = {}, m = "invokeSuspend")
			final class RefreshCoroutine extends SuspendLambda implements BinaryFunction<Object, Object, Object> {

				public RefreshCoroutine(Continuation<? super RefreshCoroutine> continuation) {
					super(2, (Continuation) continuation);
				}

				@Override
				public final Object invoke(Object obj, Object obj2) {
					// The result of invokeSuspend is discarded, and this always returns Unit.
					RefreshCoroutine coroutine = new RefreshCoroutine((Continuation) obj2);
					Unit unit = Unit.INSTANCE;
					coroutine.invokeSuspend(unit);
					return unit;
				}

				@Override
				public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
					return (Continuation<Unit>) (Continuation) new RefreshCoroutine((Continuation) continuation);
				}

				@Override
				public final Object invokeSuspend(Object obj) {
					ResultKt.throwOnFailure(obj);
					// The field is read when the job runs, not when it is created. An unset
					// manager throws UninitializedPropertyAccessException from here, and the
					// surrounding try only covers the launch, not this body.
					PurchaseManager purchaseManager = DailyPositiveFocusApplication.this.purchaseManager;
					if (purchaseManager == null) {
						Intrinsics.throwUninitializedPropertyAccessException("purchaseManager");
						throw null;
					}
					purchaseManager.startPurchases();
					return Unit.INSTANCE;
				}
			}
			ReminderUtils.main(GlobalScope.INSTANCE, Dispatchers.getIO(), new RefreshCoroutine(null), 2);
		} catch (Exception e) {
			Logger.logError(e);
		}
		// FirebaseInitProvider normally initialises Firebase before onCreate; where no provider ran
		// (a test host), this does it from the google_app_id resources. It returns the existing
		// app otherwise.
		FirebaseApp.initializeApp(this);
		// These subscriptions sit outside any try, unlike the receiver's, so an exception here
		// propagates out of onCreate.
		FirebaseMessaging.getInstance().subscribeToTopic("notifications").addOnCompleteListener(AppNotificationChannels.NOTIFICATIONS);
		FirebaseMessaging.getInstance().subscribeToTopic("sale").addOnCompleteListener(AppSaleChannels.SALE);
	}

	/** The holder under the name some callers use (Kotlin-style companion access). */
	public static final AppContextHolder Companion = contextHelper;

	/** Same as contextHelper.getAppContext() (the callers' other spellings). */
	public static Context getAppContext() {
		return contextHelper.getAppContext();
	}

	public static Context appContext() {
		return contextHelper.getAppContext();
	}

	public static Context getContext() {
		return contextHelper.getAppContext();
	}

	/**
	 * Publishes this object for the static accessors. Until the constructor has run, getAppContext
	 * fails its null check.
	 */
	public DailyPositiveFocusApplication() {
		instance = this;
	}

	public static final class AppContextHolder {
		public final Context getAppContext() {
			DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
			// Throws NullPointerException when no application object has been constructed yet.
			Intrinsics.checkNotNull(dailyPositiveFocusApplication);
			Context applicationContext = dailyPositiveFocusApplication.getApplicationContext();
			Intrinsics.checkNotNullExpressionValue(applicationContext, "instance!!.applicationContext");
			return applicationContext;
		}

		/** Same as getAppContext() (the callers' other spellings). */
		public final Context getContext() {
			return getAppContext();
		}

		public final Context appContext() {
			return getAppContext();
		}

		public final Context applicationContext() {
			return getAppContext();
		}

		/**
		 * Returns the raw field, which can be null.
		 */
		public final DailyPositiveFocusApplication getInstance() {
			return DailyPositiveFocusApplication.instance;
		}

		/**
		 * Lets callers test whether an instance exists without tripping the null check in
		 * getAppContext.
		 */
		public final boolean isInstanceCreated() {
			return DailyPositiveFocusApplication.instance != null;
		}
	}
}
