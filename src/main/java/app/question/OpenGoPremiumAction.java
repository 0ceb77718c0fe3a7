/*
 * Lets code that takes a NullaryFunction open the premium screen for one fragment. compute()
 * returns Unit.INSTANCE once the start request has been made.
 */
package app.question;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.function.NullaryFunction;

/**
 * Zero-argument Kotlin function that starts GoPremiumActivity, using requireActivity() both to build and to
 * start the intent.
 */
public final class OpenGoPremiumAction extends Lambda<Unit> implements NullaryFunction<Unit> {
	public final DailyPositiveSelectQuestionTypeFragment fragment;

	public OpenGoPremiumAction(DailyPositiveSelectQuestionTypeFragment fragment) {
		// Arity 0 tells Kotlin's Lambda base class that this function takes no arguments.
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Unit compute() {
    // requireActivity() throws IllegalStateException if the fragment is detached when compute()
    // runs.
    this.fragment.requireActivity().startActivity(GoPremiumActivity.launcher.createIntent(this.fragment.requireActivity()));
    return Unit.INSTANCE;
	}
}
