/*
 * A list row for one affirmation in a sectioned RecyclerView. The item supplies its layout and
 * builds an AffirmationViewHolder, which looks up its child views once when it is constructed.
 * bindViewHolder then fills those views with the title, the optional repeating text and a theme
 * icon, and shows either a continue arrow or a more button. On each bind it also copies
 * hasMoreButton into the holder's contextMenuEnabled flag, and onCreateContextMenu reads that flag
 * later when the row's context menu is built.
 */
package app.affirmations.items;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import app.listeners.ClickActionListener;
import app.theme.ThemeBackgrounds;
import app.util2.ApplicationSettingsKt;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import items.SectionItem;

import java.util.List;

import logging.Logger2;

import viewholders.ItemViewHolder;

public final class AffirmationItem extends SectionItem {
    /**
     * The only identity key: equals and hashCode use it alone, and it also picks the row's icon
     * through ThemeBackgrounds.getIconResource.
     */
    public final int affirmationId;
    public final String title;
    public final String repeatingText;
    public final boolean hasMoreButton;

    public AffirmationItem(HeaderItem headerItem, int affirmationId, String title, String repeatingText, boolean hasMoreButton) {
        super(headerItem);
        this.affirmationId = affirmationId;
        this.title = title;
        this.repeatingText = repeatingText;
        this.hasMoreButton = hasMoreButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_positive_affirmation_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        return new AffirmationViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so two items with the same id but different titles count as
        // equal. hashCode returns that same id, so equal items always hash alike.
        return obj instanceof AffirmationItem && this.affirmationId == ((AffirmationItem)obj).affirmationId;
    }

    @Override
    public int hashCode() {
        return this.affirmationId;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        AffirmationViewHolder itemHolder = (AffirmationViewHolder) viewHolder;
        itemHolder.titleView.setText(this.title);
        // Empty text hides the view with GONE so it takes no space. repeatingText must not be
        // null, because length() is called on it.
        if (this.repeatingText.length() == 0) {
            itemHolder.repeatingTextView.setVisibility(View.GONE);
        } else {
            itemHolder.repeatingTextView.setVisibility(View.VISIBLE);
            itemHolder.repeatingTextView.setText(this.repeatingText);
        }

        // A failure in the icon lookup is logged and binding carries on. In that case
        // setImageResource is skipped, so the ImageView keeps whatever image it already had.
        try {
            ApplicationSettingsKt.getThemeName(DailyPositiveFocusApplication.contextHelper.getContext());
            itemHolder.imageView.setImageResource(ThemeBackgrounds.getIconResource(this.affirmationId));
        } catch (Exception e) {
            Logger2.error(e);
        }

        // This must be set on every bind because holders are reused between rows. In each branch
        // exactly one of the continue arrow and the more button is visible.
        itemHolder.contextMenuEnabled = this.hasMoreButton;
        if (itemHolder.contextMenuEnabled) {
            itemHolder.continueImageView.setVisibility(View.GONE);
            itemHolder.moreButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.continueImageView.setVisibility(View.VISIBLE);
            itemHolder.moreButton.setVisibility(View.GONE);
        }

    }

    public final class AffirmationViewHolder extends ItemViewHolder implements View.OnCreateContextMenuListener {
        /**
         * Written by bindViewHolder and read by onCreateContextMenu, so the menu follows whichever
         * item was bound last.
         */
        public boolean contextMenuEnabled;
        public final TextView titleView;
        public final TextView repeatingTextView;
        public final ImageView imageView;
        public final ImageView continueImageView;

        public final ImageView moreButton;

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (this.contextMenuEnabled) {
                if (menu != null) {
                    // Each entry's group id is the row's adapter position, so whoever handles the
                    // menu click can tell which row it came from. Entries are added only when the
                    // flag is set and the menu is non-null.
                    menu.add(this.getFlexibleAdapterPosition(), R.id.action_read_more, 0, R.string.action_read_more);
                    menu.add(this.getFlexibleAdapterPosition(), R.id.action_edit, 0, R.string.label_edit);
                    menu.add(this.getFlexibleAdapterPosition(), R.id.action_delete, 0, R.string.label_remove);
                }
            }

        }

        public AffirmationViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            View child = view.findViewById(R.id.title);

            this.titleView = (TextView) child;
            child = view.findViewById(R.id.repeatingText);
            this.repeatingTextView = (TextView) child;
            child = view.findViewById(R.id.imageView);
            this.imageView = (ImageView) child;
            child = view.findViewById(R.id.continueImageView);
            this.continueImageView = (ImageView) child;
            child = view.findViewById(R.id.moreButton);
            this.moreButton = (ImageView) child;
            moreButton.setOnClickListener(new ClickActionListener(view,3));
            // Registering the holder as the view's context-menu listener is what makes
            // onCreateContextMenu run for this row.
            view.setOnCreateContextMenuListener(this);
        }

    }
}
