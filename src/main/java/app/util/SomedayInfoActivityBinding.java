/*
 * Lets one class bind three different layouts by keeping a field for every view of each and
 * recording which layout it holds in variant. Each public constructor fills its own group of
 * fields and passes null for the rest through the private constructor, the only place any field is
 * assigned. Readers should check variant, or null, before using a view from one group.
 */
package app.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One binding class for three layouts, told apart by variant: 0 the question type list
 * (daily_positive_select_quetion_type_fragment), 2 the own question dialog
 * (add_own_question_dialog_view), 4 the someday task info activity. Views of the other layouts
 * stay null.
 */
public final class SomedayInfoActivityBinding implements ViewBinding {
    public final int variant;
    /**
     * Typed View because the first constructor takes a RelativeLayout root and the other two a
     * LinearLayout; getRoot returns it as View for the same reason.
     */
    private final View root;

    public final MaterialTextView emptyView;
    public final MaterialCardView infoViewLayout;
    public final RecyclerView typeList;

    public final MaterialTextView category;
    public final TextInputLayout filledTitleTextField;
    public final TextInputEditText ownQuestionEdit;

    public final AppBarLayout appBarLayout;
    public final FrameLayout rootContainer;
    public final MaterialToolbar toolbar;

    public SomedayInfoActivityBinding(RelativeLayout root, MaterialTextView emptyView, MaterialCardView infoViewLayout,
                                      RecyclerView typeList) {
        // Variant is fixed at 0 here, while the other two constructors take it from the caller.
        this(0, root, emptyView, infoViewLayout, typeList, null, null, null, null, null, null);
    }

    public SomedayInfoActivityBinding(LinearLayout root, MaterialTextView category, TextInputLayout filledTitleTextField,
                                      TextInputEditText ownQuestionEdit, int variant) {
        // Fills only category, filledTitleTextField and ownQuestionEdit; the caller's variant is
        // stored unchanged.
        this(variant, root, null, null, null, category, filledTitleTextField, ownQuestionEdit, null, null, null);
    }

    public SomedayInfoActivityBinding(LinearLayout root, AppBarLayout appBarLayout, FrameLayout rootContainer,
                                      MaterialToolbar toolbar, int variant) {
        // Fills only the app bar, container and toolbar fields, again with the caller's variant.
        this(variant, root, null, null, null, null, null, null, appBarLayout, rootContainer, toolbar);
    }

    /**
     * Parameters follow the field groups in order: the list views, then the dialog views, then the
     * activity views.
     */
    private SomedayInfoActivityBinding(int variant, View root, MaterialTextView emptyView, MaterialCardView infoViewLayout,
                                       RecyclerView typeList, MaterialTextView category,
                                       TextInputLayout filledTitleTextField, TextInputEditText ownQuestionEdit,
                                       AppBarLayout appBarLayout, FrameLayout rootContainer, MaterialToolbar toolbar) {
        this.variant = variant;
        this.root = root;
        this.emptyView = emptyView;
        this.infoViewLayout = infoViewLayout;
        this.typeList = typeList;
        this.category = category;
        this.filledTitleTextField = filledTitleTextField;
        this.ownQuestionEdit = ownQuestionEdit;
        this.appBarLayout = appBarLayout;
        this.rootContainer = rootContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
