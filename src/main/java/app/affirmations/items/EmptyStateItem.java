/*
 * A placeholder row for an empty list that shows one of three messages: affirmations, challenges
 * or questions. The choice is fixed by the constructor. The constructor that takes a header always
 * clears showChallenges, and its flag then picks affirmations or questions. The no-argument
 * constructor has no header and shows challenges. bindViewHolder makes exactly one of the holder's
 * three TextViews visible.
 */
package app.affirmations.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import com.syvonix.dailypositiveaffirmations.R;

import items.SectionItem;

import java.util.List;

import viewholders.ItemViewHolder;

public final class EmptyStateItem extends SectionItem {

    public final boolean showAffirmations;

    public final boolean showChallenges;

    /**
     * With showAffirmations false, this item shows the questions message, because showChallenges
     * is false on this path.
     */
    public EmptyStateItem(HeaderItem headerItem, boolean showAffirmations) {
        super(headerItem);
        this.showAffirmations = showAffirmations;
        this.showChallenges = false;

    }

    public EmptyStateItem() {
        // A null header, so this placeholder belongs to no section.
        super(null);
        this.showAffirmations = false;
        this.showChallenges = true;

    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_positive_affirmations_empty_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        return new EmptyStateItem.EmptyStateViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        // Flags are ignored, so any two empty-state items are equal even when they show different
        // messages. hashCode returns a constant for the class, which keeps it consistent with
        // this.
        return obj instanceof EmptyStateItem;
    }

    @Override
    public int hashCode() {
        return EmptyStateItem.class.hashCode();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        EmptyStateItem.EmptyStateViewHolder itemHolder = (EmptyStateItem.EmptyStateViewHolder) viewHolder;
        // Affirmations is checked first, so it would win if both flags were set. Every branch sets
        // all three visibilities, because a reused holder may still show another state.
        if(this.showAffirmations) {
            itemHolder.affirmationsView.setVisibility(View.VISIBLE);
            itemHolder.questionsView.setVisibility(View.GONE);
            itemHolder.challengesView.setVisibility(View.GONE);
        }
        else if(this.showChallenges){
            itemHolder.challengesView.setVisibility(View.VISIBLE);
            itemHolder.questionsView.setVisibility(View.GONE);
            itemHolder.affirmationsView.setVisibility(View.GONE);

        }
        else{
            itemHolder.questionsView.setVisibility(View.VISIBLE);
            itemHolder.affirmationsView.setVisibility(View.GONE);
            itemHolder.challengesView.setVisibility(View.GONE);
        }
    }

    public final class EmptyStateViewHolder extends ItemViewHolder {

        public final TextView affirmationsView;

        public final TextView questionsView;
        public final TextView challengesView;

        public EmptyStateViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            View child = view.findViewById(R.id.emptyViewAffirmations);
            this.affirmationsView = (TextView) child;
            child = view.findViewById(R.id.emptyViewQuestions);
            this.questionsView = (TextView) child;
            child = view.findViewById(R.id.emptyViewChallenges);
            this.challengesView = (TextView) child;
        }
    }
}
