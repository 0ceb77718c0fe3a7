/*
 * List row for one question: it holds the id, title, type and a mutable checked flag. It supplies
 * the row layout and a view holder that finds the title and checkbox views. Each bind copies the
 * title and the stored checked state into those views. Equality and hashing depend only on the id
 * and the title.
 */
package app.question;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import java.util.List;
import adapters.AffirmationListAdapter;
import items.ListItem;
import viewholders.ItemViewHolder;

/**
 * List item for one question, carrying its id, title, question type and checked state.
 */
public final class SelectableItem extends ListItem {

    public final int questionId;
    public final String title;
    public final int type;

    public SelectionListener listener;

    /**
     * Current checked state. Each bind pushes it into the checkbox, and the checkbox listener
     * writes it back.
     */
    public boolean selected;

    public SelectableItem(
            int questionId, String title, int type, boolean initiallySelected,
            SelectionListener listener) {
        super();
        this.questionId = questionId;
        this.title = title;
        this.type = type;
        this.selected = initiallySelected;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_positive_selectable_list_item;
    }

    @Override
    public boolean equals(Object other) {
        // The type and the selected state are left out, so toggling an item keeps it equal to its
        // earlier self. The title must be non-null.
        return (other instanceof SelectableItem) &&
                (questionId == ((SelectableItem)other).questionId) &&
                title.equals(((SelectableItem)other).title);
    }

    @Override
    public int hashCode() {
        // The sum of the id and the title hash: id 2 with title "a" gives 2 + 97 = 99. It uses the
        // same fields as equals.
        int result = questionId;
        result = title.hashCode() + result;
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        return new SelectableViewHolder(view, adapter);
    }

    public final class SelectableViewHolder extends ItemViewHolder {
        public TextView titleView;
        public CheckBox checkBox;

        public SelectableViewHolder(
                View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            titleView = view.findViewById(R.id.questionTitle);
            checkBox = view.findViewById(R.id.selectedCheckBox);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        final SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        viewHolder.titleView.setText(title);
        viewHolder.titleView.setEnabled(true);
        // Clearing the listener first keeps the setChecked below from firing a listener left on a
        // recycled row by another item.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setContentDescription("Content description " + title);
        viewHolder.checkBox.setChecked(selected);
        // Writes the user's choice back into this item, so rebinding later restores it, and
        // stores it for an own question.
        viewHolder.checkBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
    }

    public interface SelectionListener {
    }
}
