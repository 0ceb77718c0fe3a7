/*
 * Builds and returns a modal info dialog for one integer type code, held in the type field. A
 * caller obtains an instance through FACTORY.newInstance, which stores the code and an icon flag
 * in the fragment arguments. The framework calls onCreate first, which copies those arguments into
 * type and showTypeIcon, and then onCreateDialog, which reads both fields. onCreateDialog inflates
 * R.layout.info_view_fragment, checks that each required child view exists, and optionally loads
 * an icon with Glide. It then fills a title from InfoUtils and up to three paragraphs chosen from
 * string resources by three separate switch statements on type, before wrapping the view in an
 * AlertDialog.
 */
package app.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import com.bumptech.glide.request.RequestOptions;
import infotext.InfoUtils;
import app.listeners3.SwitchClickListener;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ThemeBackgrounds;
import app.util.InfoViewFragmentBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DialogFragment whose whole visible content is produced in onCreateDialog. Its state is the three
 * instance fields below: type and showTypeIcon are filled in onCreate from the arguments, and
 * binding is filled in onCreateDialog. Every switch in onCreateDialog keys on the same type value,
 * so one code picks the title, the icon and all three paragraphs together.
 */
public final class InfoDialogFragment extends DialogFragment {
    /**
     * Shared stateless factory, created once when the class is initialised. Callers use
     * FACTORY.newInstance rather than setting fields directly, because only values stored in the
     * arguments Bundle reach onCreate and survive the fragment being recreated.
     */
    public static final Factory FACTORY;
    /**
     * Holds the root layout and the six child views found in onCreateDialog. It is assigned only
     * after all six lookups succeed; every later read in onCreateDialog goes through this field,
     * and a null read ends in Kotlin's UninitializedPropertyAccessException naming "binding".
     */
    public InfoViewFragmentBinding binding;
    /**
     * Integer code that selects all dialog content. It is read from the "type" argument in
     * onCreate and defaults to 0 if no arguments were set. A code with no matching case gets the
     * "Unknown info type" text as its first paragraph and no second or third paragraph, since only
     * the first switch has a default branch.
     */
    public int type;
    /**
     * When true, onCreateDialog loads an icon for type into helpIcon. It comes from the
     * "type_icon" argument; a fragment created without arguments leaves it false, so helpIcon
     * keeps whatever the layout gives it.
     */
    public boolean showTypeIcon;

    static {
        // The single Factory instance is built here in the static initialiser, before any caller
        // can reach FACTORY.
        FACTORY = new Factory();
    }
    /**
     * Holds no state of its own; its only job is to pack the two dialog options into the fragment
     * arguments under the keys onCreate reads back.
     */
    public static final class Factory {
        /**
         * Returns a new, unshown fragment. Nothing is validated here: any int is accepted for type
         * and is only interpreted later by the switches in onCreateDialog and by
         * ThemeBackgrounds.getIconResource.
         */
        public final InfoDialogFragment newInstance(int type, boolean showTypeIcon) {
            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
            Bundle bundle = new Bundle();
            // The key "type" must stay identical to the one read in onCreate; a mismatch would
            // leave the field at 0 and the dialog would show the unknown-type text.
            bundle.putInt("type", type);
            // Stored under "type_icon", which is the key onCreate reads into showTypeIcon, not
            // under a key named after the field.
            bundle.putBoolean("type_icon", showTypeIcon);
            // Arguments set here are kept by the fragment framework and handed back after
            // recreation such as rotation, which is why the values travel through the Bundle
            // instead of being written straight to the fields.
            infoDialogFragment.setArguments(bundle);
            return infoDialogFragment;
        }
    }
    /**
     * Builds the whole dialog in one pass: inflate, verify six child views, create the binding,
     * optionally start the icon load, set the title, fill three paragraphs, then wrap the root in
     * an AlertDialog. It depends on onCreate having already set type and showTypeIcon. It returns
     * the AlertDialog on success; if any required child is missing it throws a
     * NullPointerException naming that view's resource, and requireActivity or requireContext
     * throw if the fragment is not attached.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent and without attaching it, because the
        // AlertDialog built at the end becomes its container through setView. The root is later
        // cast to LinearLayout when the binding is created, so the layout's root must be that
        // type.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.info_view_fragment, null, false);
        // i always holds the id of the view being looked up next. When a lookup returns null, the
        // nesting falls through to the final throw, which uses i for the message. Example: if
        // closeButton is found but helpIcon is not, i equals R.id.helpIcon and the exception names
        // that resource.
        int i = R.id.closeButton;
        // ViewBindings.findChildViewById searches the inflated tree for the id and returns null
        // when no view has it; the cast to ImageButton fails with ClassCastException if a view of
        // another type carries that id.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
        // Each found view opens one more nested if, so the binding is only built when all six
        // lookups succeed in this fixed order.
        if (closeButton != null) {
            i = R.id.helpIcon;
            // The icon target must be a ShapeableImageView because Glide loads into this exact
            // view below when showTypeIcon is set.
            ShapeableImageView helpIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.helpIcon);
            if (helpIcon != null) {
                i = R.id.infoText;
                // infoText holds the first paragraph, which is always set by the first switch;
                // infoText2 and infoText3 below are shown or hidden depending on whether their
                // paragraph has text.
                MaterialTextView infoText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.infoText);
                if (infoText != null) {
                    i = R.id.infoText2;
                    MaterialTextView infoText2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.infoText2);
                    if (infoText2 != null) {
                        i = R.id.infoText3;
                        MaterialTextView infoText3 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.infoText3);
                        if (infoText3 != null) {
                            i = R.id.infoTitle;
                            // infoTitle is the last of the six required children; once it is
                            // found, i is no longer needed unless a later step fails in a way that
                            // reaches the final throw.
                            MaterialTextView infoTitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.infoTitle);
                            if (infoTitle != null) {
                                // The binding groups the root and the six views for the rest of
                                // the method; the trailing 2 is passed to InfoViewFragmentBinding
                                // as is. It must be assigned before the icon load, the text setup
                                // and setView, which all read the field.
                                binding = new InfoViewFragmentBinding((LinearLayout) view, closeButton, helpIcon, infoText, infoText2, infoText3, infoTitle, 2);
                                // Starting value for the second and third paragraphs: a type with
                                // no case in those switches keeps this value, and the length
                                // checks after each switch then hide the matching view.
                                String str = "";
                                // The icon step is optional and isolated in its own try block so
                                // that a failure there cannot stop the title and text from being
                                // filled.
                                if (showTypeIcon) {
                                    try {
                                        // requireContext throws IllegalStateException if the
                                        // fragment is not attached; inside this try that exception
                                        // is caught and logged like any other.
                                        Context context = requireContext();
                                        // Builds a Glide request for whatever
                                        // ThemeBackgrounds.getIconResource returns for type, with
                                        // default RequestOptions and no transforms. Glide.with
                                        // binds the request to this context, and the load itself
                                        // runs asynchronously after into is called.
                                        RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) Glide.with(context).load(ThemeBackgrounds.getIconResource(type)).apply(new RequestOptions());
                                        InfoViewFragmentBinding binding2 = binding;
                                        if (binding2 != null) {
                                            // into starts the load and later places the drawable
                                            // in helpIcon; this line returns before the image is
                                            // shown, so the dialog may appear with the icon filled
                                            // in a moment later.
                                            request.into((ShapeableImageView) binding2.helpIcon);
                                        } else {
                                            // Raises Kotlin's UninitializedPropertyAccessException
                                            // with the property name "binding"; the following
                                            // throw null only ends the branch for Java's
                                            // reachability rules. Inside this try the exception is
                                            // caught by the handler below.
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } catch (Exception e) {
                                        // Any exception from the icon setup, including one from
                                        // getIconResource or Glide, is handed to
                                        // Logger2.logException and swallowed, so the dialog still
                                        // opens, just without a loaded icon.
                                        Logger2.logException(e);
                                    }
                                }
                                // The field is read into a local before each use, and a null read
                                // ends in the same named exception used throughout this method
                                // instead of a bare NullPointerException.
                                InfoViewFragmentBinding binding2 = binding;
                                if (binding2 != null) {
                                    MaterialTextView infoTitle2 = (MaterialTextView) binding2.infoTitle;
                                    // The title text is whatever InfoUtils.getInfoTitle returns
                                    // for this context and type; it is set before any paragraph,
                                    // but nothing here depends on that order.
                                    infoTitle2.setText(InfoUtils.getInfoTitle(requireContext(), type));
                                    InfoViewFragmentBinding binding3 = binding;
                                    if (binding3 != null) {
                                        // First paragraph target. Unlike infoText2 and infoText3,
                                        // its visibility is never changed here, so it stays as the
                                        // layout defines it even for an unknown type.
                                        MaterialTextView materialTextView = (MaterialTextView) binding3.infoText;
                                        Context context1 = requireContext();
                                        // Each of the three switches copies type into its own
                                        // local and uses its own context reference; all three
                                        // still see the same value because type is not changed
                                        // inside this method.
                                        int idx = type;
                                        CharSequence text;
                                        // Chooses the first paragraph. It is the only one of the
                                        // three switches with a default branch, so text is
                                        // definitely assigned on every path and infoText never
                                        // ends up empty because of a missing case.
                                        switch (idx) {

                                            //QUESTIONS INFO
                                            case 4001:
                                                // Context.getText returns a CharSequence that keeps
                                                // any styling markup in the string resource, rather
                                                // than the plain String getString would give.
                                                text = context1.getText(R.string.positive_writing_info_1);
                                                // Throws if getText returned null, with the quoted
                                                // expression as the message text. The same check
                                                // follows every lookup in all three switches, so a
                                                // null from a resource lookup stops dialog creation
                                                // here rather than later in setText.
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.positive_writing_info_1)");
                                                break;
                                            case 2001:
                                                // Type 2001 starts with the plain
                                                // positive_questions_tasks_info_1, while 10000,
                                                // which shares its second paragraph, gets the
                                                // _companion variant of the first.
                                                text = context1.getText(R.string.positive_questions_tasks_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026e_questions_tasks_info_1)");
                                                break;
                                            //AFFIRMATIONS INFO
                                            case 100:
                                                text = context1.getText(R.string.random_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026andom_affirmation_info_1)");
                                                break;
                                            case 104:
                                                // Cases in this switch are not in numeric order; the
                                                // position of a case does not matter, only that each
                                                // type value appears at most once per switch, as
                                                // Java requires.
                                                text = context1.getText(R.string.my_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.my_affirmation_info_1)");
                                                break;
                                            case 1:
                                                // The single-digit types 1 to 9 each pick their own
                                                // resource group, with the same stem used for all
                                                // three paragraphs, so type 1 shows
                                                // morning_questions_info_1, then _info_2, then
                                                // _info_3.
                                                text = context1.getText(R.string.morning_questions_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.morning_questions_info_1)");
                                                break;
                                            case 4:
                                                text = context1.getText(R.string.before_breakfast_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.before_breakfast_info_1)");
                                                break;
                                            case 5:
                                                text = context1.getText(R.string.before_lunch_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.before_lunch_info_1)");
                                                break;
                                            case 6:
                                                text = context1.getText(R.string.before_dinner_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.before_dinner_info_1)");
                                                break;
                                            case 7:
                                                text = context1.getText(R.string.before_work_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.before_work_info_1)");
                                                break;
                                            case 8:
                                                text = context1.getText(R.string.after_lunch_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.after_lunch_info_1)");
                                                break;
                                            case 9:
                                                text = context1.getText(R.string.after_work_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.after_work_info_1)");
                                                break;
                                            case 2:
                                                text = context1.getText(R.string.before_sleep_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.before_sleep_info_1)");
                                                break;
                                            case 3:
                                                text = context1.getText(R.string.time_to_go_sleep_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.time_to_go_sleep_info_1)");
                                                break;
                                            // 2002 and 10003 share one case label in all three
                                            // switches, so both types always produce the same
                                            // three positivity_journal paragraphs.
                                            case 2002:
                                            case 10003:
                                                text = context1.getText(R.string.positivity_journal_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026ositivity_journal_info_1)");
                                                break;
                                            case 11:
                                                // Type 11 is offset by one within the
                                                // positivity_journal group: its first paragraph is
                                                // positivity_journal_info_2, which is also the
                                                // second paragraph for 2002 and 10003.
                                                text = context1.getText(R.string.positivity_journal_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026ositivity_journal_info_2)");
                                                break;
                                            case 12:
                                                // Types 12 and 13 each have their own groups and
                                                // appear in all three switches, so they always get
                                                // three lookups.
                                                text = context1.getText(R.string.know_me_more_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.know_me_more_info_1)");
                                                break;
                                            case 13:
                                                text = context1.getText(R.string.weekly_review_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.weekly_review_info_1)");
                                                break;
                                            case 107:
                                                // Types 107 through 119 each map to their own
                                                // affirmation group. Values such as 101 to 103, 105
                                                // and 106 are not listed in any switch, so they fall
                                                // to the default text and show only one paragraph.
                                                text = context1.getText(R.string.positive_thinking_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026nking_affirmation_info_1)");
                                                break;
                                            case 108:
                                                text = context1.getText(R.string.be_happy_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026happy_affirmation_info_1)");
                                                break;
                                            case 109:
                                                text = context1.getText(R.string.love_your_self_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026_self_affirmation_info_1)");
                                                break;
                                            case 110:
                                                text = context1.getText(R.string.smile_more_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026_more_affirmation_info_1)");
                                                break;
                                            case 111:
                                                text = context1.getText(R.string.inner_peace_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026peace_affirmation_info_1)");
                                                break;
                                            case 112:
                                                text = context1.getText(R.string.plan_your_future_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026uture_affirmation_info_1)");
                                                break;
                                            case 113:
                                                text = context1.getText(R.string.achieving_goals_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026goals_affirmation_info_1)");
                                                break;
                                            case 114:
                                                text = context1.getText(R.string.stop_procrastination_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026ation_affirmation_info_1)");
                                                break;
                                            case 115:
                                                text = context1.getText(R.string.think_big_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026k_big_affirmation_info_1)");
                                                break;
                                            case 116:
                                                text = context1.getText(R.string.money_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.money_affirmation_info_1)");
                                                break;
                                            case 117:
                                                text = context1.getText(R.string.health_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026ealth_affirmation_info_1)");
                                                break;
                                            case 118:
                                                text = context1.getText(R.string.relationship_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026nship_affirmation_info_1)");
                                                break;
                                            case 119:
                                                text = context1.getText(R.string.weight_loss_affirmation_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026_loss_affirmation_info_1)");
                                                break;



                                                //TASKS INFO
                                            case 301:
                                                // Case 301 uses the someday_task_ group, a different
                                                // resource stem from someday_tasks_ used by case
                                                // 10002 below; the two types never share text.
                                                text = context1.getText(R.string.someday_task_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.someday_task_info_1)");
                                                break;
                                            case 401:
                                                text = context1.getText(R.string.themes_task_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.themes_task_info_1)");
                                                break;

                                            case 10001:
                                                // Types 10000 to 10004 are handled individually
                                                // here, except 10003, which is grouped with 2002
                                                // above.
                                                text = context1.getText(R.string.affirmations_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.affirmations_info_1)");
                                                break;
                                            case 10000:
                                                // Type 10000 uses the _companion variant for its
                                                // first paragraph; in the second switch it falls
                                                // back to the plain positive_questions_tasks_info_2,
                                                // and in the third it again uses a _companion
                                                // variant.
                                                text = context1.getText(R.string.positive_questions_tasks_info_1_companion);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026s_tasks_info_1_companion)");
                                                break;
                                            case 10002:
                                                text = context1.getText(R.string.someday_tasks_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.someday_tasks_info_1)");
                                                break;
                                            case 10004:
                                                text = context1.getText(R.string.challenges_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string.challenges_info_1)");
                                                break;

                                            //MARK: AFFIRMATIONS CHALLENGE
                                            case 3008:
                                                // The affirmation challenge types run 3008 to 3013
                                                // and 3016 to 3022; 3014 and 3015 sit in this
                                                // numeric range but are handled with the journaling
                                                // challenges below.
                                                text = context1.getText(R.string.positive_thinking_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3009:
                                                text = context1.getText(R.string.love_your_self_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3010:
                                                text = context1.getText(R.string.smile_more_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3011:
                                                text = context1.getText(R.string.be_happy_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3012:
                                                text = context1.getText(R.string.inner_peace_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3013:
                                                text = context1.getText(R.string.achieving_goals_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3016:
                                                text = context1.getText(R.string.plan_your_future_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3017:
                                                text = context1.getText(R.string.stop_procrastination_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3018:
                                                text = context1.getText(R.string.think_big_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3019:
                                                text = context1.getText(R.string.money_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3020:
                                                text = context1.getText(R.string.health_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3021:
                                                text = context1.getText(R.string.relationship_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;
                                            case 3022:
                                                text = context1.getText(R.string.weight_loss_affirmations_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026mations_challenge_info_1)");
                                                break;

                                                //MARK: POSITIVITY JOURNAL CHALLENGE
                                            case 3014:
                                                // 3014 and 3015 take the journaling challenge texts;
                                                // the labelled challenges 3001 to 3007 that follow
                                                // use the label_ prefixed resource groups.
                                                text = context1.getText(R.string.positive_journaling_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026rnaling_challenge_info_1)");
                                                break;
                                            case 3015:
                                                text = context1.getText(R.string.love_yourself_journaling_challenge_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026rnaling_challenge_info_1)");
                                                break;
                                            case 3001:
                                                // Type 3001 shows
                                                // label_daily_positivity_challenge_days_info_1 here
                                                // and the _info_2 and _info_3 forms of the same name
                                                // in the next two switches.
                                                text = context1.getText(R.string.label_daily_positivity_challenge_days_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026ty_challenge_days_info_1)");
                                                break;
                                            case 3002:
                                                text = context1.getText(R.string.label_positivity_challenge_3_days_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026_challenge_3_days_info_1)");
                                                break;
                                            case 3003:
                                                text = context1.getText(R.string.label_daily_gratitude_challenge_morning_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026challenge_morning_info_1)");
                                                break;
                                            case 3004:
                                                text = context1.getText(R.string.label_daily_gratitude_challenge_evening_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026challenge_evening_info_1)");
                                                break;
                                            case 3005:
                                                text = context1.getText(R.string.label_daily_positivity_event_challenge_days_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026nt_challenge_days_info_1)");
                                                break;
                                            case 3006:
                                                text = context1.getText(R.string.label_know_yourself_challenge_days_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026lf_challenge_days_info_1)");
                                                break;
                                            case 3007:
                                                text = context1.getText(R.string.label_weekly_review_challenge_months_info_1);
                                                Intrinsics.checkNotNullExpressionValue(text, "context.getText(R.string\u2026_challenge_months_info_1)");
                                                break;
                                            default:
                                                // Used for any type with no case above, including 0
                                                // when the fragment had no arguments. This literal
                                                // is not a string resource, so it is the same text
                                                // in every locale.
                                                text = "Unknown info type";
                                                break;
                                        }
                                        // setText receives the styled CharSequence as is, so
                                        // formatting from the resource is kept in the view.
                                        materialTextView.setText(text);
                                        // Second paragraph lookup. It repeats the first switch's
                                        // structure with _info_2 resources but starts from the
                                        // initial value instead of a default branch.
                                        Context context2 = requireContext();
                                        int idx2 = type;
                                        CharSequence text2 = str;
                                        // This switch has no default branch: a type not listed
                                        // leaves text2 at its starting value, and the length check
                                        // after it then hides infoText2.
                                        switch (idx2) {

                                            //QUESTIONS INFO
                                            case 4001:
                                                text2 = context2.getText(R.string.positive_writing_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.positive_writing_info_2)");
                                                break;
                                            case 2001:
                                            case 10000:
                                                // Both 2001 and 10000 share this second paragraph,
                                                // so the only difference between the two types lies
                                                // in their first and third paragraphs.
                                                text2 = context2.getText(R.string.positive_questions_tasks_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026e_questions_tasks_info_2)");
                                                break;
                                            //AFFIRMATIONS INFO
                                            case 100:
                                                text2 = context2.getText(R.string.random_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026andom_affirmation_info_2)");
                                                break;
                                            case 104:
                                                text2 = context2.getText(R.string.my_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.my_affirmation_info_2)");
                                                break;
                                            case 1:
                                                text2 = context2.getText(R.string.morning_questions_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.morning_questions_info_2)");
                                                break;
                                            case 4:
                                                text2 = context2.getText(R.string.before_breakfast_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.before_breakfast_info_2)");
                                                break;
                                            case 5:
                                                text2 = context2.getText(R.string.before_lunch_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.before_lunch_info_2)");
                                                break;
                                            case 6:
                                                text2 = context2.getText(R.string.before_dinner_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.before_dinner_info_2)");
                                                break;
                                            case 7:
                                                text2 = context2.getText(R.string.before_work_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.before_work_info_2)");
                                                break;
                                            case 8:
                                                text2 = context2.getText(R.string.after_lunch_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.after_lunch_info_2)");
                                                break;
                                            case 9:
                                                text2 = context2.getText(R.string.after_work_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.after_work_info_2)");
                                                break;
                                            case 2:
                                                text2 = context2.getText(R.string.before_sleep_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.before_sleep_info_2)");
                                                break;
                                            case 3:
                                                text2 = context2.getText(R.string.time_to_go_sleep_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.time_to_go_sleep_info_2)");
                                                break;
                                            case 2002:
                                            case 10003:

                                                // Shared by 2002 and 10003, matching their grouping
                                                // in the first and third switches.
                                                text2 = context2.getText(R.string.positivity_journal_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026ositivity_journal_info_2)");
                                                break;

                                            case 11:
                                                // Type 11 takes positivity_journal_info_3 as its
                                                // second paragraph; it has no case in the third
                                                // switch, so for type 11 infoText3 is hidden.
                                                text2 = context2.getText(R.string.positivity_journal_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026ositivity_journal_info_3)");
                                                break;

                                            case 12:
                                                text2 = context2.getText(R.string.know_me_more_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.know_me_more_info_2)");
                                                break;

                                            case 13:
                                                text2 = context2.getText(R.string.weekly_review_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.weekly_review_info_2)");
                                                break;

                                            case 107:
                                                text2 = context2.getText(R.string.positive_thinking_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026nking_affirmation_info_2)");
                                                break;
                                            case 108:
                                                text2 = context2.getText(R.string.be_happy_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026happy_affirmation_info_2)");
                                                break;
                                            case 109:
                                                text2 = context2.getText(R.string.love_your_self_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026_self_affirmation_info_2)");
                                                break;
                                            case 110:
                                                text2 = context2.getText(R.string.smile_more_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026_more_affirmation_info_2)");
                                                break;
                                            case 111:
                                                text2 = context2.getText(R.string.inner_peace_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026peace_affirmation_info_2)");
                                                break;
                                            case 112:
                                                text2 = context2.getText(R.string.plan_your_future_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026uture_affirmation_info_2)");
                                                break;
                                            case 113:
                                                text2 = context2.getText(R.string.achieving_goals_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026goals_affirmation_info_2)");
                                                break;
                                            case 114:
                                                text2 = context2.getText(R.string.stop_procrastination_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026ation_affirmation_info_2)");
                                                break;
                                            case 115:
                                                text2 = context2.getText(R.string.think_big_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026k_big_affirmation_info_2)");
                                                break;
                                            case 116:
                                                text2 = context2.getText(R.string.money_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.money_affirmation_info_2)");
                                                break;
                                            case 117:
                                                text2 = context2.getText(R.string.health_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026ealth_affirmation_info_2)");
                                                break;
                                            case 118:
                                                text2 = context2.getText(R.string.relationship_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026nship_affirmation_info_2)");
                                                break;
                                            case 119:
                                                text2 = context2.getText(R.string.weight_loss_affirmation_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026_loss_affirmation_info_2)");
                                                break;

                                            //TASKS INFO
                                            case 301:
                                                // Second lookup for case 301, again from the
                                                // someday_task_ group that it keeps in all three
                                                // switches.
                                                text2 = context2.getText(R.string.someday_task_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.someday_task_info_2)");
                                                break;
                                            case 401:
                                                text2 = context2.getText(R.string.themes_task_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.themes_task_info_2)");
                                                break;

                                            case 10001:
                                                // 10001 uses the affirmations_ group in all three
                                                // switches; unlike 10000, it has no _companion
                                                // variant anywhere.
                                                text2 = context2.getText(R.string.affirmations_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.affirmations_info_2)");
                                                break;
                                            case 10002:
                                                text2 = context2.getText(R.string.someday_tasks_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.someday_tasks_info_2)");
                                                break;
                                            case 10004:
                                                text2 = context2.getText(R.string.challenges_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string.challenges_info_2)");
                                                break;

                                            //MARK: AFFIRMATIONS CHALLENGE
                                            case 3008:
                                                // The affirmation challenge cases repeat the same
                                                // set as the first switch, with _info_2 in place of
                                                // _info_1 in every resource name.
                                                text2 = context2.getText(R.string.positive_thinking_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3009:
                                                text2 = context2.getText(R.string.love_your_self_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3010:
                                                text2 = context2.getText(R.string.smile_more_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3011:
                                                text2 = context2.getText(R.string.be_happy_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3012:
                                                text2 = context2.getText(R.string.inner_peace_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3013:
                                                text2 = context2.getText(R.string.achieving_goals_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3016:
                                                text2 = context2.getText(R.string.plan_your_future_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3017:
                                                text2 = context2.getText(R.string.stop_procrastination_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3018:
                                                text2 = context2.getText(R.string.think_big_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3019:
                                                text2 = context2.getText(R.string.money_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3020:
                                                text2 = context2.getText(R.string.health_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3021:
                                                text2 = context2.getText(R.string.relationship_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;
                                            case 3022:
                                                text2 = context2.getText(R.string.weight_loss_affirmations_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026mations_challenge_info_2)");
                                                break;

                                                //MARK: POSITIVITY JOURNAL CHALLENGE
                                            case 3014:
                                                // The journaling challenges and the labelled
                                                // challenges here match the first switch case for
                                                // case, so each of these types has a second
                                                // paragraph.
                                                text2 = context2.getText(R.string.positive_journaling_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026rnaling_challenge_info_2)");
                                                break;
                                            case 3015:
                                                text2 = context2.getText(R.string.love_yourself_journaling_challenge_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026rnaling_challenge_info_2)");
                                                break;
                                            case 3001:
                                                text2 = context2.getText(R.string.label_daily_positivity_challenge_days_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026ty_challenge_days_info_2)");
                                                break;
                                            case 3002:
                                                text2 = context2.getText(R.string.label_positivity_challenge_3_days_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026_challenge_3_days_info_2)");
                                                break;
                                            case 3003:
                                                text2 = context2.getText(R.string.label_daily_gratitude_challenge_morning_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026challenge_morning_info_2)");
                                                break;
                                            case 3004:
                                                text2 = context2.getText(R.string.label_daily_gratitude_challenge_evening_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026challenge_evening_info_2)");
                                                break;
                                            case 3005:
                                                text2 = context2.getText(R.string.label_daily_positivity_event_challenge_days_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026nt_challenge_days_info_2)");
                                                break;
                                            case 3006:
                                                text2 = context2.getText(R.string.label_know_yourself_challenge_days_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026lf_challenge_days_info_2)");
                                                break;
                                            case 3007:
                                                text2 = context2.getText(R.string.label_weekly_review_challenge_months_info_2);
                                                Intrinsics.checkNotNullExpressionValue(text2, "context.getText(R.string\u2026_challenge_months_info_2)");
                                                break;
                                        }
                                        // The view is shown only when the chosen text has at least
                                        // one character. This covers both an unlisted type and a
                                        // resource that resolves to an empty string; in either
                                        // case infoText2 is removed from the layout instead of
                                        // leaving an empty gap.
                                        if (text2.length() > 0) {
                                            InfoViewFragmentBinding binding5 = binding;
                                            if (binding5 != null) {
                                                ((MaterialTextView) binding5.infoText2).setVisibility(View.VISIBLE);
                                                InfoViewFragmentBinding binding6 = binding;
                                                if (binding6 != null) {
                                                    ((MaterialTextView) binding6.infoText2).setText(text2);
                                                } else {
                                                    // Same named exception as elsewhere in this method;
                                                    // this branch only runs if binding is null when
                                                    // read.
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            // GONE rather than INVISIBLE, so the hidden paragraph
                                            // takes no space and the dialog shrinks to the
                                            // remaining content.
                                            InfoViewFragmentBinding binding7 = binding;
                                            if (binding7 != null) {
                                                ((MaterialTextView) binding7.infoText2).setVisibility(View.GONE);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        // Third paragraph lookup with _info_3 resources; same
                                        // structure as the second, and again without a default
                                        // branch.
                                        Context context3 = requireContext();
                                        int idx3 = type;
                                        CharSequence text3 = str;
                                        // Unlike the first two switches, this one has no case for
                                        // 11. So for type 11, text3 stays at its starting value,
                                        // fails the length check, and infoText3 is hidden, giving
                                        // that type two paragraphs.
                                        switch (idx3) {

                                            //QUESTIONS INFO
                                            case 4001:
                                                // Types listed here whose resource text is non-empty
                                                // get all three paragraphs; the third is set on
                                                // infoText3 below.
                                                text3 = context3.getText(R.string.positive_writing_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.positive_writing_info_3)");
                                                break;
                                            case 2001:
                                                text3 = context3.getText(R.string.positive_questions_tasks_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026e_questions_tasks_info_3)");
                                                break;
                                            //AFFIRMATIONS INFO
                                            case 100:
                                                text3 = context3.getText(R.string.random_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026andom_affirmation_info_3)");
                                                break;
                                            case 104:
                                                text3 = context3.getText(R.string.my_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.my_affirmation_info_3)");
                                                break;
                                            case 1:
                                                text3 = context3.getText(R.string.morning_questions_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.morning_questions_info_3)");
                                                break;
                                            case 4:
                                                text3 = context3.getText(R.string.before_breakfast_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.before_breakfast_info_3)");
                                                break;
                                            case 5:
                                                text3 = context3.getText(R.string.before_lunch_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.before_lunch_info_3)");
                                                break;
                                            case 6:
                                                text3 = context3.getText(R.string.before_dinner_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.before_dinner_info_3)");
                                                break;
                                            case 7:
                                                text3 = context3.getText(R.string.before_work_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.before_work_info_3)");
                                                break;
                                            case 8:
                                                text3 = context3.getText(R.string.after_lunch_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.after_lunch_info_3)");
                                                break;
                                            case 9:
                                                text3 = context3.getText(R.string.after_work_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.after_work_info_3)");
                                                break;
                                            case 2:
                                                text3 = context3.getText(R.string.before_sleep_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.before_sleep_info_3)");
                                                break;
                                            case 3:
                                                text3 = context3.getText(R.string.time_to_go_sleep_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.time_to_go_sleep_info_3)");
                                                break;
                                            case 2002:
                                            case 10003:
                                                // 2002 and 10003 get the same third paragraph,
                                                // completing their identical three-paragraph
                                                // content.
                                                text3 = context3.getText(R.string.positivity_journal_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026ositivity_journal_info_3)");
                                                break;
                                            case 12:
                                                // Type 12 goes straight to know_me_more_info_3 with
                                                // no case for 11 before it, which is where type 11
                                                // drops out of this switch.
                                                text3 = context3.getText(R.string.know_me_more_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.know_me_more_info_3)");
                                                break;
                                            case 13:
                                                text3 = context3.getText(R.string.weekly_review_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.weekly_review_info_3)");
                                                break;
                                            case 107:
                                                text3 = context3.getText(R.string.positive_thinking_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026nking_affirmation_info_3)");
                                                break;
                                            case 108:
                                                text3 = context3.getText(R.string.be_happy_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026happy_affirmation_info_3)");
                                                break;
                                            case 109:
                                                text3 = context3.getText(R.string.love_your_self_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026_self_affirmation_info_3)");
                                                break;
                                            case 110:
                                                text3 = context3.getText(R.string.smile_more_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026_more_affirmation_info_3)");
                                                break;
                                            case 111:
                                                text3 = context3.getText(R.string.inner_peace_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026peace_affirmation_info_3)");
                                                break;
                                            case 112:
                                                text3 = context3.getText(R.string.plan_your_future_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026uture_affirmation_info_3)");
                                                break;
                                            case 113:
                                                text3 = context3.getText(R.string.achieving_goals_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026goals_affirmation_info_3)");
                                                break;
                                            case 114:
                                                text3 = context3.getText(R.string.stop_procrastination_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026ation_affirmation_info_3)");
                                                break;
                                            case 115:
                                                text3 = context3.getText(R.string.think_big_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026k_big_affirmation_info_3)");
                                                break;
                                            case 116:
                                                text3 = context3.getText(R.string.money_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.money_affirmation_info_3)");
                                                break;
                                            case 117:
                                                text3 = context3.getText(R.string.health_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026ealth_affirmation_info_3)");
                                                break;
                                            case 118:
                                                text3 = context3.getText(R.string.relationship_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026nship_affirmation_info_3)");
                                                break;
                                            case 119:
                                                text3 = context3.getText(R.string.weight_loss_affirmation_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026_loss_affirmation_info_3)");
                                                break;

                                            //TASKS INFO
                                            case 301:
                                                text3 = context3.getText(R.string.someday_task_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.someday_task_info_3)");
                                                break;
                                            case 401:
                                                text3 = context3.getText(R.string.themes_task_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.themes_task_info_3)");
                                                break;

                                            case 10001:
                                                text3 = context3.getText(R.string.affirmations_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.affirmations_info_3)");
                                                break;
                                            case 10000:
                                                // Type 10000 uses the _companion variant again for
                                                // its third paragraph, so its content is companion,
                                                // plain, companion across the three views.
                                                text3 = context3.getText(R.string.positive_questions_tasks_info_3_companion);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026s_tasks_info_3_companion)");
                                                break;
                                            case 10002:
                                                text3 = context3.getText(R.string.someday_tasks_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.someday_tasks_info_3)");
                                                break;
                                            case 10004:
                                                text3 = context3.getText(R.string.challenges_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string.challenges_info_3)");
                                                break;

                                                //MARK: AFFIRMATIONS CHALLENGE
                                            case 3008:
                                                // The affirmation challenge cases match those in the
                                                // first two switches with _info_3 resource names.
                                                text3 = context3.getText(R.string.positive_thinking_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3009:
                                                text3 = context3.getText(R.string.love_your_self_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3010:
                                                text3 = context3.getText(R.string.smile_more_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3011:
                                                text3 = context3.getText(R.string.be_happy_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3012:
                                                text3 = context3.getText(R.string.inner_peace_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3013:
                                                text3 = context3.getText(R.string.achieving_goals_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3016:
                                                text3 = context3.getText(R.string.plan_your_future_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3017:
                                                text3 = context3.getText(R.string.stop_procrastination_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3018:
                                                text3 = context3.getText(R.string.think_big_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3019:
                                                text3 = context3.getText(R.string.money_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3020:
                                                text3 = context3.getText(R.string.health_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3021:
                                                text3 = context3.getText(R.string.relationship_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;
                                            case 3022:
                                                text3 = context3.getText(R.string.weight_loss_affirmations_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026mations_challenge_info_3)");
                                                break;

                                                //MARK: POSITIVITY JOURNAL CHALLENGE
                                            case 3014:
                                                // 3014 and 3015 use their journaling challenge
                                                // groups for the third paragraph as well, followed
                                                // by the labelled challenges 3001 to 3007.
                                                text3 = context3.getText(R.string.positive_journaling_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026rnaling_challenge_info_3)");
                                                break;
                                            case 3015:
                                                text3 = context3.getText(R.string.love_yourself_journaling_challenge_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026rnaling_challenge_info_3)");
                                                break;
                                            case 3001:
                                                text3 = context3.getText(R.string.label_daily_positivity_challenge_days_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026ty_challenge_days_info_3)");
                                                break;
                                            case 3002:
                                                text3 = context3.getText(R.string.label_positivity_challenge_3_days_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026_challenge_3_days_info_3)");
                                                break;
                                            case 3003:
                                                text3 = context3.getText(R.string.label_daily_gratitude_challenge_morning_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026challenge_morning_info_3)");
                                                break;
                                            case 3004:
                                                text3 = context3.getText(R.string.label_daily_gratitude_challenge_evening_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026challenge_evening_info_3)");
                                                break;
                                            case 3005:
                                                text3 = context3.getText(R.string.label_daily_positivity_event_challenge_days_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026nt_challenge_days_info_3)");
                                                break;
                                            case 3006:
                                                text3 = context3.getText(R.string.label_know_yourself_challenge_days_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026lf_challenge_days_info_3)");
                                                break;
                                            case 3007:
                                                text3 = context3.getText(R.string.label_weekly_review_challenge_months_info_3);
                                                Intrinsics.checkNotNullExpressionValue(text3, "context.getText(R.string\u2026_challenge_months_info_3)");
                                                break;
                                        }
                                        // True exactly when text3 has one or more characters; this
                                        // is the same rule the second paragraph uses through
                                        // text2.length() > 0.
                                        boolean hasThirdText = text3.length() <= 0 ? false : true;
                                        if (hasThirdText) {
                                            InfoViewFragmentBinding binding9 = this.binding;
                                            if (binding9 != null) {
                                                ((MaterialTextView) binding9.infoText3).setVisibility(View.VISIBLE);
                                                InfoViewFragmentBinding binding10 = this.binding;
                                                if (binding10 != null) {
                                                    ((MaterialTextView) binding10.infoText3).setText(text3);
                                                } else {
                                                    // Reached only if binding reads as null; it raises
                                                    // the same named exception used throughout this
                                                    // method.
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            InfoViewFragmentBinding binding11 = this.binding;
                                            if (binding11 != null) {
                                                ((MaterialTextView) binding11.infoText3).setVisibility(View.GONE);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        // The builder is themed with the
                                        // R.style.WatchAdOrPremiumAlertDialog style resource,
                                        // which decides the dialog window's look; the content
                                        // itself comes only from the inflated layout.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.WatchAdOrPremiumAlertDialog);
                                        InfoViewFragmentBinding binding12 = binding;
                                        if (binding12 != null) {
                                            // The root LinearLayout inflated at the start becomes
                                            // the dialog's whole content. It was inflated without
                                            // a parent, so setView is the first thing that
                                            // attaches it to a container.
                                            builder.setView(binding12.getRoot());
                                            InfoViewFragmentBinding binding13 = binding;
                                            if (binding13 != null) {
                                                ((ImageButton) binding13.closeButton).setOnClickListener(new SwitchClickListener(this, 9));
                                                // create builds the dialog but does not show it;
                                                // DialogFragment shows the returned dialog itself.
                                                AlertDialog dialog = builder.create();
                                                // Throws if create returned null, so the method
                                                // never hands a null Dialog back to DialogFragment.
                                                Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                                                return dialog;
                                            }
                                            // The throws at the end of each nested block mirror
                                            // the checks above: each fires only if binding reads
                                            // as null at that level, and none is reached once the
                                            // dialog is returned.
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // These unwinding throws all use the property name "binding", so a
                                // stack trace shows which field was unset but not which step read
                                // it.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null. getResourceName turns the id
        // saved in i into its resource name, so the message names the first missing view in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Runs before onCreateDialog in the DialogFragment lifecycle, which is why the fields are
     * already set when the switches and the icon step read them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments is null when the fragment was created without newInstance; then type stays
        // 0 and showTypeIcon stays false.
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key. Tracing 0 through onCreateDialog: the
            // first paragraph is "Unknown info type", and infoText2 and infoText3 are both hidden.
            type = args.getInt("type");
            // Bundle.getBoolean returns false for a missing key, so the icon load is skipped
            // unless the flag was explicitly stored as true.
            showTypeIcon = args.getBoolean("type_icon");
        }
    }
}
