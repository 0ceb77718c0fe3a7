/*
 * Builds a bottom-sheet page with three selectable cards, a close button and their titles by
 * looking up each child of the inflated layout and packing them into a MultiLayoutBinding. The
 * ReminderSetupViewModel comes from the activity's ViewModelStore, so this page reads the same
 * instance that SheetContainerFragment fills. The reminder type stored there decides which card is
 * hidden, or whether the labels switch to week wording. Each card and the close button then get a
 * listener that receives this fragment and a selector value. getBinding is valid only after
 * onCreateView has built the binding.
 */
package app.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.hilt.component.DialogClickListener;
import app.listeners.ClickActionListener;
import app.listeners.NavigationClickListener;
import app.listeners3.SwitchClickListener;
import app.model.ReminderSetupViewModel;
import app.ui.binding.MultiLayoutBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SelectDaysFragment extends HiltFragmentBase2 implements ChallengeEventFragment {
    /**
     * Assigned only in onCreateView once every child lookup succeeds; read it through getBinding,
     * which throws while it is still null.
     */
    public MultiLayoutBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created on the first getViewModel call from the activity's store and default factory, so it
     * is the same ReminderSetupViewModel instance that other fragments get when they ask that
     * store for the same class.
     */
    public final ViewModelLazy viewModel;

    public SelectDaysFragment() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class), new SelectDaysStoreSupplier(this), new SelectDaysFactorySupplier(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the fragment's own inflater with no parent and without attaching; the
        // inflater and container arguments are not used, and the fragment manager attaches the
        // returned view.
        View view = this.getLayoutInflater().inflate(R.layout.challenges_select_days_bottom_sheet_view, null, false);
        // missingId always holds the id of the lookup about to run, so when a lookup returns null,
        // control falls through to the throw with that id; for example, if card30 is absent,
        // missingId is R.id.howLongLast30 at that point.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.howLongLast14;
            MaterialCardView card14 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.howLongLast14);
            if (card14 != null) {
                missingId = R.id.howLongLast30;
                MaterialCardView card30 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.howLongLast30);
                if (card30 != null) {
                    missingId = R.id.howLongLast90;
                    MaterialCardView card90 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.howLongLast90);
                    if (card90 != null) {
                        missingId = R.id.infoTitle;
                        TextView infoTitle = (TextView) ViewBindings.findChildViewById(view, R.id.infoTitle);
                        if (infoTitle != null) {
                            missingId = R.id.sheetClose;
                            ImageButton sheetClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.sheetClose);
                            if (sheetClose != null) {
                                missingId = R.id.title14;
                                MaterialTextView title14 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title14);
                                if (title14 != null) {
                                    missingId = R.id.title30;
                                    MaterialTextView title30 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title30);
                                    if (title30 != null) {
                                        missingId = R.id.title90;
                                        MaterialTextView title90 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title90);
                                        if (title90 != null) {
                                            missingId = R.id.titleBackground;
                                            ConstraintLayout titleBackground = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.titleBackground);
                                            if (titleBackground != null) {
                                                // The root is cast to NestedScrollView, so the
                                                // layout's root element must be one, or this throws
                                                // ClassCastException.
                                                this.binding = new MultiLayoutBinding((NestedScrollView) view, divider, card14, card30, card90,
                                                        infoTitle, sheetClose, title14, title30, title90, titleBackground);

                                                // The type comes from the shared view model, so it
                                                // reflects the last value set on that instance, for
                                                // example by SheetContainerFragment's
                                                // setReminderType.
                                                int reminderType = getViewModel().getReminderType();
                                                View card = null;
                                                // Types 3001, 3014 and 3015 hide thirdCard, and 3006
                                                // hides firstCard. Type 3007 keeps all cards but
                                                // replaces the four texts with week-based strings.
                                                // Any other type leaves the layout unchanged.
                                                switch (reminderType) {
                                                    case 3001:
                                                        // GONE hides the card and also removes the space it
                                                        // takes in the layout.
                                                        card = getBinding().thirdCard;
                                                        ((MaterialCardView) card).setVisibility(View.GONE);
                                                        break;
                                                    case 3006:
                                                        card = getBinding().firstCard;
                                                        ((MaterialCardView) card).setVisibility(View.GONE);
                                                        break;
                                                    case 3007:
                                                        getBinding().infoText.setText(getString(R.string.choose_how_long_last_weeks));
                                                        getBinding().titleText.setText(getString(R.string.how_long_last_4_weeks));
                                                        getBinding().subtitleText.setText(getString(R.string.how_long_last_12_weeks));
                                                        getBinding().actionText.setText(getString(R.string.how_long_last_24_weeks));
                                                        break;
                                                    case 3014:
                                                    case 3015:
                                                        card = getBinding().thirdCard;
                                                        ((MaterialCardView) card).setVisibility(View.GONE);
                                                        break;
                                                }

                                                // Listeners are set on all three cards even when one
                                                // was hidden above; a GONE card receives no touches,
                                                // so its listener is not reached by tapping.
                                                card = getBinding().firstCard;
                                                ((MaterialCardView) card).setOnClickListener(new SwitchClickListener(this, 5));

                                                card = getBinding().secondCard;
                                                ((MaterialCardView) card).setOnClickListener(new NavigationClickListener(this, 6));

                                                card = getBinding().thirdCard;
                                                ((MaterialCardView) card).setOnClickListener(new DialogClickListener(this, 5));

                                                getBinding().closeButton.setOnClickListener(new ClickActionListener(this, 6));
                                                MultiLayoutBinding currentBinding = getBinding();
                                                NestedScrollView root;
                                                // Both branches return rootView, so the result is
                                                // the inflated NestedScrollView for every variant.
                                                switch (currentBinding.variant) {
                                                    case 0:
                                                        root = currentBinding.rootView;
                                                        break;
                                                    default:
                                                        root = currentBinding.rootView;
                                                        break;
                                                }
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the NullPointerException message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws UninitializedPropertyAccessException naming binding if called before onCreateView has
     * built it; the following throw is never reached because that call always throws.
     */
    public final MultiLayoutBinding getBinding() {
        MultiLayoutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * The first call creates or fetches the view model and needs the fragment to be attached,
     * since the suppliers call requireActivity.
     */
    public final ReminderSetupViewModel getViewModel() {
        return (ReminderSetupViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes viewModel to the activity rather than
     * to this fragment.
     */
    public static final class SelectDaysStoreSupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getViewModelStore();
        }

        public SelectDaysStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's default factory, used when the store holds no ReminderSetupViewModel
     * yet.
     */
    public static final class SelectDaysFactorySupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public SelectDaysFactorySupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Supplies the activity's default CreationExtras.
     */
    public static final class SelectDaysOwnerSupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }

        public SelectDaysOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
