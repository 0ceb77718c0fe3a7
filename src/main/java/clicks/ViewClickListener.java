package clicks;

import android.view.View;

import app.journey.ui.JournalImageItem;

/**
 * View click listener whose action is chosen by kind. Kind 9: the remove button of a
 * JournalImageItem hands the item's image file to its OnRemoveListener.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                JournalImageItem item = (JournalImageItem) owner;
                item.listener.onRemove(item.file);
                break;
            }
            default:
                break;
        }
    }
}
