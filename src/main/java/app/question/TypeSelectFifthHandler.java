/*
 * One-argument Kotlin function that opens the fragment's purchase screen for the type it receives.
 */
package app.question;

import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TypeSelectFifthHandler extends Lambda implements Function1 {
	public final DailyPositiveSelectQuestionTypeFragment fragment;

	public TypeSelectFifthHandler(DailyPositiveSelectQuestionTypeFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object p1) {
		// Accepts any non-null Number and uses its int value. Other arguments throw.
		int intValue = ((Number) p1).intValue();
		this.fragment.openPurchaseScreen(intValue);
		return Unit.INSTANCE;
	}
}
