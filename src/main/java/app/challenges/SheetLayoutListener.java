/*
 * Waits for the first layout pass of the info sheet's view, then fully expands the bottom sheet
 * dialog, sets its peek height to zero and attaches a callback that dismisses the fragment when
 * the sheet collapses.
 */
package app.challenges;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChallengeInfoFragment fragment;
    public final View view;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // The listener is removed first so this runs only once, even though later layout passes
        // would call it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Dialog parent = fragment.getDialog();
        // Without a dialog there is no bottom sheet to configure.
        if (parent == null) return;

        BottomSheetDialog dialog = (BottomSheetDialog) parent;
        BottomSheetBehavior<FrameLayout> behaviour = dialog.getBehavior();
        Intrinsics.checkNotNullExpressionValue(behaviour, "dialog.behavior");
        // 3 is BottomSheetBehavior.STATE_EXPANDED. With a peek height of 0, a collapsed sheet
        // shows nothing, which SheetStateCallback treats as a dismissal.
        behaviour.setState(3);
        behaviour.setPeekHeight(0);
        behaviour.addBottomSheetCallback(new SheetStateCallback(fragment));
    }

    public SheetLayoutListener(View view, ChallengeInfoFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
