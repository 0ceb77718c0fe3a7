/*
 * Sectioned list row for one JourneyItem, used both in the journey list and in search results. The
 * constructor used sets isSearchResult, which picks the layout and whether a date or a clock time
 * is shown. bindViewHolder fills the title, note and time, then asks the shared database helper
 * for the images stored under the item's date. It loads the first image with Glide and shows a
 * marker when there are several. filter matches a query against text, category and formatted date,
 * and the view holder adds edit and delete to the row's context menu.
 */
package app.journey.ui;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.FileHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.data.PositiveDatabaseHelper;

import holder.ItemViewHolder;

import eu.davidea.flexibleadapter.items.IFilterable;
import items.SectionItem;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.reminders.ReminderUtils;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.someday.SomedayTaskHeaderItem;

import kotlin.text.StringsKt;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class JourneyListItem extends SectionItem implements IFilterable<Serializable> {

    public final JourneyItem journeyItem;
    /**
     * True only for rows built with the two-argument constructor.
     */
    public final boolean isSearchResult;

    public JourneyListItem(@NotNull SomedayTaskHeaderItem header, @NotNull JourneyItem journeyItem) {
        super(header);
        this.journeyItem = journeyItem;
        this.isSearchResult = true;
    }

    public JourneyListItem(@NotNull SomedayTaskHeaderItem header, @NotNull JourneyItem journeyItem,
                           boolean daysAreSelectable, int position, @NotNull FileHelper toolbar) {
        super(header);
        this.journeyItem = journeyItem;
        // Rows built here use the regular list layout and show a clock time.
        this.isSearchResult = false;
    }

    @Override
    public final int getLayoutId() {
        return isSearchResult ? R.layout.journey_search_list_item : R.layout.journey_list_item;
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NotNull View view, @NotNull AffirmationListAdapter adapter) {
        return new JourneyItemViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull List payloads) {
        JourneyItemViewHolder h = (JourneyItemViewHolder) holder;
        // An empty category hides the title with GONE, while an empty text below only makes the
        // note INVISIBLE, so the note keeps its space.
        if (journeyItem.questionCategory.length() == 0) {
            h.titleView.setVisibility(View.GONE);
        } else {
            h.titleView.setText(journeyItem.questionCategory);
            h.titleView.setVisibility(View.VISIBLE);
        }

        if (journeyItem.text.length() == 0) {
            h.noteView.setVisibility(View.INVISIBLE);
        } else {
            h.noteView.setText(journeyItem.text);
            h.noteView.setVisibility(View.VISIBLE);
        }

        // Both branches format the same millisecond value: search rows show it as a date, and list
        // rows as a clock time.
        if (isSearchResult) {
            h.doneTextView.setText(ReminderUtils.formatDate(journeyItem.date));
        } else {
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            h.doneTextView.setText(ReminderUtils.formatClockMillis(context, journeyItem.date));
        }

        // The shared helper is created on first use and kept in ReminderUtils.database for every
        // later row.
        if (ReminderUtils.database == null) {
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            ReminderUtils.database = new PositiveDatabaseHelper(context);
        }
        PositiveDatabaseHelper database = ReminderUtils.database;
        Intrinsics.checkNotNull(database);
        // Looks up the image stored under the item's date, passing type 1; a null result means no
        // image, which takes the else branch.
        final String imagePath = database.getImagePath(1, journeyItem.date);
        if (imagePath != null) {
            h.ownImageView.setVisibility(View.VISIBLE);
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            ((RequestBuilder) Glide.with(context).load(imagePath).apply(new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(h.ownImageView);

            if (ReminderUtils.database == null) {
                Context context2 = DailyPositiveFocusApplication.contextHelper.getAppContext();
                ReminderUtils.database = new PositiveDatabaseHelper(context2);
            }
            PositiveDatabaseHelper database2 = ReminderUtils.database;
            Intrinsics.checkNotNull(database2);
            // A second query fetches every path for the same date. The marker shows only when
            // there is more than one, e.g. 2 paths make it VISIBLE and 1 makes it GONE.
            final List<String> imagePaths = database2.getImagePaths(1, journeyItem.date);

            ImageView moreImages = h.manyImagesView;
            if (moreImages != null) {
                moreImages.setVisibility(imagePaths.size() > 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            h.ownImageView.setVisibility(View.GONE);
            // this view is missing in some layouts
            ImageView moreImages = h.manyImagesView;
            if (moreImages != null) {
                moreImages.setVisibility(View.GONE);
            }
            // if view is recycled discard previously set image
            ImageView imageView = h.ownImageView;
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Only date, text and category are compared; itemGroup, challengeGroup and isSearchResult
        // are ignored. hashCode uses the same three fields.
        if (other instanceof JourneyListItem) {
            JourneyListItem j = (JourneyListItem) other;
            return journeyItem.date == j.journeyItem.date &&
                    Intrinsics.areEqual(journeyItem.text, j.journeyItem.text) &&
                    Intrinsics.areEqual(journeyItem.questionCategory, j.journeyItem.questionCategory);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the folded date hash and the two string hashes, so rows that equals matches get
        // equal hashes.
        return (int) (journeyItem.date ^ (journeyItem.date >>> 32)) +
                journeyItem.text.hashCode() + journeyItem.questionCategory.hashCode();
    }

    @Override
    public final boolean filter(Serializable query) {
        // A null or empty query returns false for every row.
        if (query == null || ((String) query).length() <= 0) {
            return false;
        }
        // Lowering both sides with Locale.ROOT makes the match ignore case: query "Walk" matches
        // the text "long walk". The category and the formatted date are checked the same way, so
        // part of a date also finds a row.
        String text = journeyItem.text.toLowerCase(Locale.ROOT);
        String lowerQuery = ((String) query).toLowerCase(Locale.ROOT);
        return StringsKt.contains(text, lowerQuery, false) ||
                StringsKt.contains(
                        journeyItem.questionCategory.toLowerCase(Locale.ROOT),
                        ((String) query).toLowerCase(Locale.ROOT), false) ||
                StringsKt.contains(
                        ReminderUtils.formatDate(journeyItem.date).toLowerCase(Locale.ROOT),
                        ((String) query).toLowerCase(Locale.ROOT), false);
    }

    public final class JourneyItemViewHolder extends ItemViewHolder implements View.OnCreateContextMenuListener {

        public final TextView titleView;

        public final TextView noteView;

        public final TextView doneTextView;

        public final ImageView ownImageView;

        public final ImageView manyImagesView;

        public JourneyItemViewHolder(@NotNull View view, @NotNull AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            View title = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.title)");
            titleView = (TextView) title;
            View note = view.findViewById(R.id.note);
            Intrinsics.checkNotNullExpressionValue(note, "view.findViewById(R.id.note)");
            noteView = (TextView) note;
            View doneText = view.findViewById(R.id.doneText);
            Intrinsics.checkNotNullExpressionValue(doneText, "view.findViewById(R.id.doneText)");
            doneTextView = (TextView) doneText;
            View ownImage = view.findViewById(R.id.ownImage);
            Intrinsics.checkNotNullExpressionValue(ownImage, "view.findViewById(R.id.ownImage)");
            ownImageView = (ImageView) ownImage;
            // No null check here, because some layouts lack manyImages; bindViewHolder checks for
            // null before using it.
            manyImagesView = (ImageView) view.findViewById(R.id.manyImages);

            // Registers this holder to build the row's long-press context menu.
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onCreateContextMenu(@Nullable ContextMenu menu, @Nullable View v,
                                              @Nullable ContextMenu.ContextMenuInfo menuInfo) {
            // A null menu is ignored.
            if (menu == null) {
                return;
            }
            // Both items carry the row's adapter position as their group id, so the chosen row can
            // be read from the selected menu item.
            menu.add(getFlexibleAdapterPosition(), R.id.action_edit, 0, R.string.label_edit);
            menu.add(getFlexibleAdapterPosition(), R.id.action_delete, 0, R.string.label_delete);
        }
    }

}
