/*
 * Zero-argument Kotlin function object that, when invoked, calls scheduleReminder on the
 * ChallengeReviewFragment it was built with and returns Unit.
 */
package app.challenges;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDelegate extends Lambda implements Function0 {
    public final ChallengeReviewFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.scheduleReminder();
        return Unit.INSTANCE;
    }

    public DismissDelegate(ChallengeReviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
