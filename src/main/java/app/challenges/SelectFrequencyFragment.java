/*
 * Screen that lets the user choose how many reminders per day a challenge gets. It inflates its
 * binding, attaches a separate click listener to each of its three buttons and exposes
 * ReminderSetupViewModel through a lazily resolved ViewModelLazy whose factory comes from the host
 * activity. The nested providers supply the view model store, the creation extras and the factory
 * on demand.
 */
package app.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.advertiser.WatchAdClickListener;
import app.affirmations.items.WorkUtils;
import app.function.NullaryFunction;
import app.listeners.MultiActionClickListener;
import app.listeners3.ActionClickListener;
import app.model.ReminderSetupViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.ui.binding.SelectFrequencyBinding;

/***
 * Fragment to select number of reminders per day
 */
public final class SelectFrequencyFragment extends HiltFragmentBase22 implements InjectedFragment {

    /**
     * Set in onCreateView; it is null before the view is first created.
     */
    public SelectFrequencyBinding binding;

    /**
     * Resolved on the first getViewModel call; the store comes from WorkUtils.getViewModelStore
     * and the factory from the host activity, so the fragment must be attached then or
     * requireActivity throws IllegalStateException.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class),
            new SelectFrequencyStoreProvider(this), new SelectFrequencyFactoryProvider(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and no parent, leaving attachment of
        // the returned root to the fragment manager.
        var _binding = SelectFrequencyBinding.inflate(getLayoutInflater());
        binding = _binding;
        // Each button gets its own listener object built with this fragment and a distinct
        // integer; the behaviour behind each integer is defined in those listener classes.
        getBinding().oncePerDay.setOnClickListener(new ActionClickListener(this, 4));
        getBinding().twoTimesPerDay.setOnClickListener(new WatchAdClickListener(this, 5));
        getBinding().sheetClose.setOnClickListener(new MultiActionClickListener(this, 6));
        return getBinding().getRoot();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final SelectFrequencyBinding getBinding() {
        return binding;
    }

    public final ReminderSetupViewModel getViewModel() {
        return (ReminderSetupViewModel) this.viewModel.getValue();
    }

    public static final class SelectFrequencyStoreProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return WorkUtils.getViewModelStore(fragment, "requireActivity().viewModelStore");
        }

        public SelectFrequencyStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the host activity's default view model creation extras; it requires the fragment to
     * be attached.
     */
    public static final class SelectFrequencyStoreFetcher extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        public SelectFrequencyStoreFetcher(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object compute() {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    public static final class SelectFrequencyFactoryProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public SelectFrequencyFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
