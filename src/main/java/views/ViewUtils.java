package views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.info.InfoDialogFragment;

/**
 * The app's own view helpers: the info dialog for an info type and hiding the soft keyboard.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the info dialog (title and up to three paragraphs) of the given info type. The context
     * must be the FragmentActivity that hosts the dialog.
     */
    public static void showInfo(Context activity, int infoType) {
        InfoDialogFragment dialog = InfoDialogFragment.FACTORY.newInstance(infoType, false);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "InfoDialogFragment");
    }

    /**
     * Hides the soft keyboard of the fragment's activity, if it is shown.
     */
    public static void hideKeyboard(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = fragment.getView();
        }
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
