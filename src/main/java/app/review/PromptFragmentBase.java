package app.review;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the review prompt page: the Fragment calls under the short names the page uses.
 */
public abstract class PromptFragmentBase extends Fragment {
    /** requireActivity() */
    public final FragmentActivity n0() {
        return requireActivity();
    }

    /** requireContext() */
    public final Context o0() {
        return requireContext();
    }

    /** getLayoutInflater() */
    public final LayoutInflater A() {
        return getLayoutInflater();
    }

    /** getString(int) */
    public final String G(int resId) {
        return getString(resId);
    }
}
