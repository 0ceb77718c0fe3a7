/*
 * Provides one list row that offers adding an own entry. getLayoutId names the row layout,
 * createViewHolder wraps the inflated view in a QuestionViewHolder that finds its title, and
 * bindViewHolder writes one of three labels into that title. The label is chosen from two flags
 * fixed at construction. The text is read through the application's shared context helper rather
 * than the holder's view.
 */
package app.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.List;
import adapters.AffirmationListAdapter;
import items.ListItem;
import kotlin.jvm.internal.Intrinsics;
import viewholders.ItemViewHolder;

public final class AddOwnQuestionAdapter extends ListItem {
    /**
     * Holds the title view found once at creation, so each bind only sets text; the layout must
     * contain R.id.title or the not-null check throws.
     */
    public final class QuestionViewHolder extends ItemViewHolder {
        public final TextView title;

        public QuestionViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
        }
    }

    public final boolean affirmationMode;
    public final boolean showPlainLabel;

    /**
     * Used for the affirmation row with the plain label, so binding shows add_own_affirmation.
     */
    public AddOwnQuestionAdapter() {
        this.affirmationMode = true;
        this.showPlainLabel = true;
    }

    /**
     * Never uses the plain label; passing false selects the questions label instead.
     */
    public AddOwnQuestionAdapter(boolean affirmationMode) {
        this.affirmationMode = affirmationMode;
        this.showPlainLabel = false;
    }

    /**
     * Any two instances are equal whatever their flags, and hashCode returns a constant so equal
     * rows share one hash.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AddOwnQuestionAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_own_question_list_item;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new QuestionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        int labelRes;
        TextView textView;
        Context context;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        // Three cases: both flags true sets add_own_affirmation and returns early; affirmationMode
        // alone gives label_add_own_affirmation; otherwise the row shows label_add_own_questions.
        if (this.affirmationMode) {
            if (this.showPlainLabel) {
                questionViewHolder.title
                        .setText(DailyPositiveFocusApplication.contextHelper.getContext().getString(R.string.add_own_affirmation));
                return;
            }
            textView = questionViewHolder.title;
            context = DailyPositiveFocusApplication.contextHelper.getContext();
            labelRes = R.string.label_add_own_affirmation;
        } else {
            textView = questionViewHolder.title;
            context = DailyPositiveFocusApplication.contextHelper.getContext();
            labelRes = R.string.label_add_own_questions;
        }
        textView.setText(context.getString(labelRes));
    }
}
