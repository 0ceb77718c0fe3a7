package app.affirmations.items;

import android.content.DialogInterface;

/**
 * Neutral dialog listener. type is stored but never read, so the shared instances behave the same
 * and can be reused.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener AFFIRMATIONS_LISTENER = new DialogDismissListener(0);
    public static final DialogDismissListener SELECTION_LISTENER = new DialogDismissListener(1);
    /** The shared neutral listener under the name the someday screens use. */
    public static final DialogDismissListener INSTANCE = AFFIRMATIONS_LISTENER;
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both variants only let the dialog close.
    }
}
