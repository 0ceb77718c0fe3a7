/*
 * Bottom sheet callback that ignores sliding and dismisses the info fragment once the sheet
 * reaches the collapsed state.
 */
package app.challenges;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ChallengeInfoFragment fragment;

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {}

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int state) {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED. With the zero peek height set by
        // SheetLayoutListener, a collapsed sheet is fully out of sight.
        if (state == 4) fragment.dismiss();
    }

    public SheetStateCallback(ChallengeInfoFragment challengeInfoFragment) {
        this.fragment = challengeInfoFragment;
    }
}
