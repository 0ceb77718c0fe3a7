package app.listeners3;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen with the inline review prompt card (SwitchClickListener kind 0 hides the card and asks
 * for a store review). No screen of the app extends it at present.
 */
public abstract class ReminderViewModel extends Fragment {
    public ReviewPromptCard binding;

    /** The views of the review prompt card. */
    public static final class ReviewPromptCard {
        public final View reviewPromptLayout;

        public ReviewPromptCard(View reviewPromptLayout) {
            this.reviewPromptLayout = reviewPromptLayout;
        }
    }
}
