package app.challenges;

import androidx.fragment.app.Fragment;
import app.function.NullaryFunction;
import internal.LambdaBase;

/**
 * Second supplier for ReminderSetupViewModel. Its code is the same as ReviewActivityStore.
 */
public final class ChallengeActivityStore extends LambdaBase implements NullaryFunction<Object> {
    public final Fragment fragment;

    public ChallengeActivityStore(Fragment fragment) {

        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        return this.fragment.n0().o();
    }
}
