/*
 * Dialog button listener whose click does nothing, shared through the single INSTANCE so that no
 * allocation is needed per dialog.
 */
package app.someday;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
