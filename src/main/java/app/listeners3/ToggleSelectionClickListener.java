/*
 * Toggles a shared like flag on each click and mirrors it on the like button's selected state. It
 * then saves or deletes the affirmation text currently displayed, depending on the new state. The
 * flag is a Ref.BooleanRef, so the code that created it sees each change. Starting from false, the
 * first click saves and the next deletes. Each access to the owner's binding throws if the view
 * has not been created.
 */
package app.listeners3;

import android.view.View;

import app.data.PositiveDatabaseHelper;
import app.ui.binding.NotificationSlideBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    /**
     * Mutable holder shared with the creator; this listener flips its element on every click.
     */
    public final Ref.BooleanRef selected;
    public final SlideshowFragment2 owner;
    public final PositiveDatabaseHelper dbHandler;

    public ToggleSelectionClickListener(Ref.BooleanRef selected, SlideshowFragment2 owner, PositiveDatabaseHelper dbHandler) {
        this.selected = selected;
        this.owner = owner;
        this.dbHandler = dbHandler;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef isSelected = this.selected;
        SlideshowFragment2 owner = this.owner;
        PositiveDatabaseHelper dataBaseHandler = this.dbHandler;
        // The flag is flipped before the database call, so the branch below acts on the new state:
        // false becomes true and the displayed text is saved, while true becomes false and it is
        // deleted.
        boolean newState = !isSelected.element;
        isSelected.element = newState;
        NotificationSlideBinding binding = owner.binding;
        if (binding != null) {
            binding.likeButton.setSelected(newState);
            if (isSelected.element) {
                NotificationSlideBinding saveBinding = owner.binding;
                if (saveBinding != null) {
                    // The row is identified by the displayed text string, and deleteAffirmation is
                    // given the same string, so a delete matches only if the shown text equals
                    // what was saved.
                    dataBaseHandler.saveAffirmation(saveBinding.textSlideshow.getText().toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            NotificationSlideBinding deleteBinding = owner.binding;
            if (deleteBinding != null) {
                dataBaseHandler.deleteAffirmation(deleteBinding.textSlideshow.getText().toString());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
