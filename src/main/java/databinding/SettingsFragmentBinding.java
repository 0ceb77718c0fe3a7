/*
 * Inflates the settings layout and fills every field in the constructor through one checked
 * lookup. inflate creates the tree, optionally attaches it to the parent, and then hands the root
 * to the constructor. The constructor looks each id up in field order, and the first missing one
 * aborts construction with its resource name in the message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of settings_fragment (SettingsFragment): one card per settings row, the version
 * text and the export progress bar.
 */
public final class SettingsFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialCardView backupLayout;
    public final MaterialCardView sharePositivityLayout;
    public final MaterialCardView exportJournalLayout;
    public final MaterialCardView exportTasksLayout;
    public final MaterialCardView batteryOptimizationInfoLayout;
    public final MaterialCardView remindersLayout;
    public final MaterialCardView giveFeedbackLayout;
    public final MaterialCardView moreAppsLayout;
    public final MaterialCardView leaveReviewLayout;
    public final MaterialCardView termsAndConditions;
    public final MaterialCardView privacyPolicy;
    public final TextView versionNumber;
    public final ProgressBar progressBar;

    /**
     * Assignment order decides which missing view gets reported first; for example, with both
     * backupLayout and privacyPolicy absent, only backupLayout is named.
     */
    private SettingsFragmentBinding(FrameLayout root) {
        this.root = root;
        this.backupLayout = find(root, R.id.backupLayout);
        this.sharePositivityLayout = find(root, R.id.sharePositivityLayout);
        this.exportJournalLayout = find(root, R.id.exportJournalLayout);
        this.exportTasksLayout = find(root, R.id.exportTasksLayout);
        this.batteryOptimizationInfoLayout = find(root, R.id.batteryOptimizationInfoLayout);
        this.remindersLayout = find(root, R.id.remindersLayout);
        this.giveFeedbackLayout = find(root, R.id.giveFeedbackLayout);
        this.moreAppsLayout = find(root, R.id.moreAppsLayout);
        this.leaveReviewLayout = find(root, R.id.leaveReviewLayout);
        this.termsAndConditions = find(root, R.id.termsAndConditions);
        this.privacyPolicy = find(root, R.id.privacyPolicy);
        this.versionNumber = find(root, R.id.versionNumber);
        this.progressBar = find(root, R.id.progressBar);
    }

    /**
     * The unchecked cast returns whatever type the field expects. A view of another type with the
     * same id therefore fails with ClassCastException at the assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = (T) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The root must be a FrameLayout for the cast to succeed. Attachment happens only on request,
     * and a null parent then fails at addView.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SettingsFragmentBinding((FrameLayout) root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
