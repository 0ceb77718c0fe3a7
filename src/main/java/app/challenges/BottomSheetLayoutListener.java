/*
 * Forces the setup sheet's bottom-sheet dialog to open fully expanded and stay that way.
 * SheetContainerFragment registers this listener on its root view in onViewCreated. On the first
 * global layout the listener unregisters itself, sets the dialog behavior to expanded with a zero
 * peek height, and attaches a callback that turns any collapse back into expanded.
 */
package app.challenges;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final SheetContainerFragment fragment;

    @Override
    public final void onGlobalLayout() {
        // Removed first so the setup runs on one layout pass only, not on every later relayout.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Null when the fragment is not showing a dialog; the cast assumes the dialog is a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) this.fragment.getDialog();
        if (dialog == null) {
            return;
        }
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        behavior.setState(3);
        behavior.setPeekHeight(0);
        behavior.addBottomSheetCallback(new BottomSheetStateCallback(behavior));
    }

    // Keeps the sheet expanded whenever it would collapse
    public static final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
        public final BottomSheetBehavior<FrameLayout> behavior;

        public BottomSheetStateCallback(BottomSheetBehavior<FrameLayout> behavior) {
            super();
            this.behavior = behavior;
        }

        @Override
        public final void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public final void onStateChanged(View bottomSheet, int newState) {
            // 4 is BottomSheetBehavior.STATE_COLLAPSED; with the peek height set to 0, a collapsed
            // sheet has no visible height, so the state is reset to expanded.
            if (newState == 4) {
                this.behavior.setState(3);
            }

        }
    }

    public BottomSheetLayoutListener(View view, SheetContainerFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
