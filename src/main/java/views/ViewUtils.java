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
     * Entry check of the hand-written Hilt view-model map: neither key nor value may be null.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Position check of the hand-written Hilt view-model map: 0 <= index <= size.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range 0.." + size);
        }
        return index;
    }

    /** Same as showInfo (the callers' other names for the info dialog). */
    public static void showInfoDialog(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    public static void openInfo(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    public static void showQuestionDetail(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    public static void showChallengeDetail(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    public static void showChallengeInfo(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    public static void showTipsPopup(Context activity, int infoType) {
        showInfo(activity, infoType);
    }

    /** Same as hideKeyboard (called before leaving an edit screen). */
    public static void prepareLeave(Fragment fragment) {
        hideKeyboard(fragment);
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
