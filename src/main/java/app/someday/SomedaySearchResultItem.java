/*
 * Builds a search-result row for one someday task, pairing the task record with a category label
 * supplied by the caller. Binding fills text views from the task and derives the done and reminder
 * indicators from timestamps compared with the current time. It also looks up attached images in
 * the shared database helper and loads a thumbnail with Glide. Identity and hashing use the task's
 * created timestamp, and filter decides whether the row matches a text query.
 */
package app.someday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;
import app.reminders.ReminderUtils;
import app.theme.Affirmation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import viewholders.ItemViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public final class SomedaySearchResultItem extends items.ListItem implements eu.davidea.flexibleadapter.items.IFilterable {

    @NonNull
    public final SomedayTaskData task;
    @NonNull
    public final String category;

    public SomedaySearchResultItem(@NonNull String category, @NonNull SomedayTaskData data) {
        super();
        this.category = category;
        this.task = data;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull adapters.AffirmationListAdapter adapter) {
        return new SearchResultViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, List payloads) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        holder.titleView.setText(task.title);
        holder.noteView.setText(task.note);
        holder.categoryView.setText(category);
        holder.doneImageView.setVisibility(task.isDone == 1 ? View.VISIBLE : View.GONE);
        // A reminder only counts while it lies in the future at bind time. A past timestamp hides
        // the icon, and the row does not update when the time passes until it is bound again.
        holder.reminderImageView.setVisibility(task.reminder > System.currentTimeMillis()
                ? View.VISIBLE : View.GONE);
        String infoText = "";
        // Done takes precedence over reminder: a finished task with a future reminder shows only
        // the done text. With neither, the info line is hidden.
        if (task.isDone == 1) {
            infoText = DailyPositiveFocusApplication.contextHelper.getAppContext().getString(R.string.someday_task_done,
                    ReminderUtils.formatDateTime(task.setDone)
            );
        } else if (task.reminder > System.currentTimeMillis()) {
            infoText = DailyPositiveFocusApplication.contextHelper.getAppContext().getString(R.string.someday_task_reminder,
                    ReminderUtils.formatDateTime(task.reminder)
            );
        }
        if (infoText.length() == 0) {
            holder.doneTextView.setVisibility(View.GONE);
        } else {
            holder.doneTextView.setVisibility(View.VISIBLE);
            holder.doneTextView.setText(infoText);
        }
        if (null == ReminderUtils.database) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        // A null result from the (2, created) lookup means the task has no image and takes the
        // else branch.
        Affirmation affirmation = ReminderUtils.database.getImageFile(2, task.created);
        if (affirmation != null) {
            holder.ownImageView.setVisibility(View.VISIBLE);
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the already
            // cropped bitmap. RESOURCE disk caching stores that transformed result.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(8));
            ((RequestBuilder) Glide.with(context)
                    .asDrawable()
                    .load(affirmation.path)
                    .apply(options)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                    .into(holder.ownImageView);
            if (null == ReminderUtils.database) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
            }
            //noinspection ConstantConditions
            List<String> imagePaths = ReminderUtils.database.getImagePaths(2, task.created);
            // The multiple-images indicator appears only when more than one path is stored for the
            // same key pair.
            holder.manyImagesView.setVisibility(imagePaths.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.ownImageView.setVisibility(View.GONE);
            holder.manyImagesView.setVisibility(View.GONE);
            // Clears any bitmap left from an earlier binding, since view holders are reused
            // between rows.
            holder.ownImageView.setImageDrawable(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SomedaySearchResultItem)) {
            return false;
        }
        // Two results are equal when their tasks share the created timestamp, whatever their
        // title, note or category.
        return task.created == ((SomedaySearchResultItem)obj).task.created;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into 32 bits the way Long.hashCode does, keeping the hash
        // consistent with equals. For example, created 0x100000002 gives 1 ^ 2 = 3.
        return (int) (task.created ^ (task.created >>> 32));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.someday_task_search_list_item;
    }

    @Override
    public final boolean filter(Serializable serializable) {
        // The filter value must be a String. A null or empty pattern skips every check and returns
        // false.
        String filterPattern = (String) serializable;
        if (filterPattern != null && filterPattern.length() > 0) {
            // Both sides are lowercased with Locale.ROOT before a case-sensitive contains, which
            // gives a case-insensitive match that does not depend on the device language.
            if (kotlin.text.StringsKt.contains(task.title.toLowerCase(Locale.ROOT),
                    filterPattern.toLowerCase(Locale.ROOT), false)) {
                return true;
            }
            if (kotlin.text.StringsKt.contains(task.category.toLowerCase(Locale.ROOT),
                    filterPattern.toLowerCase(Locale.ROOT), false)) {
                return true;
            }
            if (kotlin.text.StringsKt.contains(task.note.toLowerCase(Locale.ROOT),
                    filterPattern.toLowerCase(Locale.ROOT), false)) {
                return true;
            }
        }
        // Reached only when title, category and note all failed to match. A done task can then
        // match on its formatted completion date, so typing part of that date finds it.
        if (filterPattern != null && filterPattern.length() > 0) {
            if (task.isDone == 1) {
                return kotlin.text.StringsKt.contains(ReminderUtils.formatDateTime(task.setDone).toLowerCase(Locale.ROOT),
                        filterPattern.toLowerCase(Locale.ROOT), false);
            }
        }
        return false;
    }

    public final class SearchResultViewHolder extends ItemViewHolder {

        public final TextView categoryView;
        public final TextView titleView;
        public final TextView noteView;
        public final TextView doneTextView;
        public final ShapeableImageView reminderImageView;
        public final ShapeableImageView doneImageView;
        public final ImageView ownImageView;
        public final ImageView manyImagesView;

        public SearchResultViewHolder(@NonNull View itemView, @NonNull adapters.AffirmationListAdapter<?> adapter) {
            super(itemView, adapter, false);
            categoryView = itemView.findViewById(R.id.category);
            titleView = itemView.findViewById(R.id.title);
            noteView = itemView.findViewById(R.id.note);
            doneTextView = itemView.findViewById(R.id.doneText);
            reminderImageView = itemView.findViewById(R.id.taskReminderImage);
            doneImageView = itemView.findViewById(R.id.taskDoneImage);
            ownImageView = itemView.findViewById(R.id.ownImage);
            manyImagesView = itemView.findViewById(R.id.manyImages);
        }

    }

}
