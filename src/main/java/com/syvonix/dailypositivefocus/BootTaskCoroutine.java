/*
 * Coroutine body launched by the boot receiver: it keeps the receiver's Context and, when run,
 * restarts reminder alarms through ReminderScheduler. invoke and create each build a new instance
 * bound to the given continuation, so each start runs on its own object and shares nothing but the
 * Context.
 */
package com.syvonix.dailypositivefocus;

import android.content.Context;

import kotlin.coroutines.Continuation;

import app.function.BinaryFunction;

import reminder.ReminderScheduler;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "com.syvonix.dailypositivefocus.BootCompletedReceiver$onReceive$1", f = "BootCompletedReceiver.kt", l = {}, m = "invokeSuspend")
public final class BootTaskCoroutine extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
	public final Context context;

	public BootTaskCoroutine(Context context, Continuation<? super BootTaskCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.context = context;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return new BootTaskCoroutine(this.context, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new BootTaskCoroutine(this.context, (Continuation) continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failure result passed in is rethrown before any work starts. Otherwise the alarms are
		// restarted in one step, because nothing here suspends.
		ResultKt.throwOnFailure(obj);
		ReminderScheduler.restartAlarms(this.context);
		return Unit.INSTANCE;
	}
}
