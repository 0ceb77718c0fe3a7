/*
 * Coroutine body that the application starts from onCreate on the IO dispatcher to restart
 * reminder alarms, using the application itself as the Context. It is built the same way as the
 * boot-time task: invoke and create bind a new instance to the given continuation, and
 * invokeSuspend does the work in one step and completes with Unit.
 */
package com.syvonix.dailypositivefocus;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.function.BinaryFunction;

import reminder.ReminderScheduler;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "com.syvonix.dailypositivefocus.DailyPositiveFocusApplication$onCreate$1", f = "DailyPositiveFocusApplication.kt", l = {}, m = "invokeSuspend")
public final class StartupCoroutine extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
	public final DailyPositiveFocusApplication application;

	public StartupCoroutine(DailyPositiveFocusApplication application, Continuation<? super StartupCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.application = application;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return new StartupCoroutine(this.application, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new StartupCoroutine(this.application, (Continuation) continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failure result passed in is rethrown before any alarms are touched, so a failed resume
		// never triggers a reschedule.
		ResultKt.throwOnFailure(obj);
		ReminderScheduler.restartAlarms(this.application);
		return Unit.INSTANCE;
	}
}
