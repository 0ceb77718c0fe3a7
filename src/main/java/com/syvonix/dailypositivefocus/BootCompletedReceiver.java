/*
 * Reacts to device boot, a quick-boot power-on or a replacement of this app's package by starting
 * a background coroutine on the IO dispatcher that reschedules reminder alarms. It then subscribes
 * this install to the notifications and sale messaging topics again.
 */
package com.syvonix.dailypositivefocus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reminders.ReminderUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import topics.NotificationChannels;

import com.google.firebase.messaging.FirebaseMessaging;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import promotions.SaleChannels;

public final class BootCompletedReceiver extends BroadcastReceiver {
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "intent");
		Logger.log("BootCompletedReceiver:onReceive: action: %s", intent.getAction());
		// Only these three actions qualify, and any other broadcast is just logged. areEqual
		// accepts a null action, which then matches none of them.
		if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED) || Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED) || Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
			ReminderUtils.main(GlobalScope.INSTANCE, Dispatchers.getIO(), new BootTaskCoroutine(context, null), 2);
			// Any exception from getting the messaging instance or subscribing is swallowed, so
			// the alarm restart that was already launched still goes ahead. The listeners only get
			// the outcome of each subscription.
			try {
				FirebaseMessaging.getInstance().subscribeToTopic("notifications").addOnCompleteListener(NotificationChannels.NOTIFICATIONS);
				FirebaseMessaging.getInstance().subscribeToTopic("sale").addOnCompleteListener(SaleChannels.SALE);
			} catch (Exception ignore) {
			}
		}
	}
}
