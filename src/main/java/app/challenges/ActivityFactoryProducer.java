package app.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import jvm.LambdaBase;

public final class ActivityFactoryProducer extends LambdaBase implements NullaryFunction {
    public final Fragment owner;

    @Override // app.function.NullaryFunction
    public final Object compute() {
        // Supplies the activity's default factory, matching the activity-level store from
        // ViewModelStoreProducer.
        return androidx.activity.result.a_2.a(owner, "requireActivity().defaultViewModelProviderFactory");
    }

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
