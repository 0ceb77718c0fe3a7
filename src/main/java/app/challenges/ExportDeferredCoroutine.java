/*
 * Coroutine body that runs ChallengeActivity.exportPdf for one activity and completes with Unit.
 * Any exception from the export is logged instead of failing the coroutine. create builds a fresh
 * instance bound to the same activity, and invoke chains create with invokeSuspend, so the export
 * runs straight through inside invokeSuspend with no suspension point.
 */
package app.challenges;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.function.BinaryFunction;
import kotlin.Unit;
import logging.Logger;
import kotlin.ResultKt;

@DebugMetadata(c = "com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity$exportStart$deferred$1", f = "ChallengeActivity.kt", l = {}, m = "invokeSuspend")
public final class ExportDeferredCoroutine extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
    public final ChallengeActivity activity;

    @Override // coroutines.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A new instance per call keeps each run's continuation separate; the scope argument is
        // not stored.
        return (Continuation<Unit>) (Continuation) new ExportDeferredCoroutine(activity, (Continuation) completion);
    }

    @Override // app.function.BinaryFunction
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p12 = (CoroutineScope) p1;
        Continuation p22 = (Continuation) p2;
        return ((ExportDeferredCoroutine) (Continuation) create(p12, p22)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine was resumed with a failure, before any export work starts.
        ResultKt.throwOnFailure(obj);
        try {
            ChallengeActivity.exportPdf(activity);
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return Unit.INSTANCE;
    }

    public ExportDeferredCoroutine(ChallengeActivity challengeActivity, Continuation<? super ExportDeferredCoroutine> continuation) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = challengeActivity;
    }
}
