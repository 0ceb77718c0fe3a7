/*
 * Reacts to each ReviewPromptViewModel.ReviewState emitted for the BottomSheetReviewFragment it
 * was built for. The question states redraw the prompt page, and every answer state dismisses the
 * sheet. GOOGLE_REVIEW, SHOW_EMAIL and NO_THANKS first record the prompt as shown, both in stored
 * preferences and in the view model's isReviewShown, so other observers of that value react.
 * NOT_NOW and unknown states dismiss without recording.
 */
package app.observers;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.syvonix.dailypositiveaffirmations.R;

import app.model.ReviewPromptViewModel;
import app.review.BottomSheetReviewFragment;
import app.util2.ApplicationSettingsKt;
import logging.Logger2;

/**
 * Kind 9: the review prompt's state observer (BottomSheetReviewFragment). The question states show
 * the prompt page; the answers open the store page or the feedback e-mail, or close the sheet.
 * NOT_NOW leaves isReviewShown false, so onDismiss reschedules the prompt.
 */
public final class LiveDataObserver implements Observer<Object> {
    /**
     * Typed as Object, but onChanged casts it to BottomSheetReviewFragment, so any other target
     * throws on the first change; kind is never read.
     */
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        BottomSheetReviewFragment sheet = (BottomSheetReviewFragment) target;
        ReviewPromptViewModel.ReviewState state = (ReviewPromptViewModel.ReviewState) value;
        // A null state, or a sheet no longer attached, is ignored, because requireContext and
        // dismiss below need an added fragment.
        if (state == null || !sheet.isAdded()) {
            return;
        }
        switch (state) {
            case DO_YOU_LIKE:
            case WOULD_YOU_LIKE_TO_REVIEW:
            case WOULD_YOU_LIKE_TO_GIVE_FEEDBACK:
                sheet.showReviewScreen();
                return;
            case GOOGLE_REVIEW: {
                markShown(sheet);
                String packageName = sheet.requireContext().getPackageName();
                // The market scheme is tried first; if starting it throws, the web details page is
                // tried, and a second failure is only logged.
                try {
                    sheet.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                    try {
                        sheet.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (Exception e2) {
                        Logger2.logException(e2);
                    }
                }
                // The sheet is dismissed whether or not a store page opened.
                sheet.dismiss();
                return;
            }
            case SHOW_EMAIL: {
                markShown(sheet);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sheet.getString(R.string.own_email_address)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, sheet.getString(R.string.label_feedback_email_subject));
                try {
                    sheet.startActivity(Intent.createChooser(emailIntent, sheet.getString(R.string.label_email_chooser_title)));
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                sheet.dismiss();
                return;
            }
            case NO_THANKS:
                markShown(sheet);
                sheet.dismiss();
                return;
            case NOT_NOW:
            default:
                sheet.dismiss();
        }
    }

    // The prompt is answered: it is not asked again, and the sheet does not reschedule it.
    private static void markShown(BottomSheetReviewFragment sheet) {
        // The preference is written first so the answer persists beyond the view model; setValue
        // then notifies active observers.
        ApplicationSettingsKt.saveBoolean(sheet.requireContext(), "PREFERENCES_IS_REVIEW_DIALOG_SHOWN", true);
        sheet.getViewModel().isReviewShown.setValue(true);
    }
}
