/*
 * Renders one someday task in a sectioned list under a header item and offers edit and delete
 * through a long-press context menu. Binding hides an empty title and blanks an empty note, and it
 * derives the done and reminder indicators from timestamps compared with the current time. It also
 * loads the task's stored image path with Glide and flags rows that have several images. Items
 * compare and hash by the task's created timestamp, and filter lets the adapter keep matching
 * rows.
 */
package app.someday;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;
import app.reminders.ReminderUtils;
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

public final class SomedayTaskItem extends items.SectionItem implements eu.davidea.flexibleadapter.items.IFilterable {

    public final SomedayTaskData task;

    public SomedayTaskItem(SomedayTaskHeaderItem header, SomedayTaskData taskData) {
        super(header);
        task = taskData;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull View view, @NonNull adapters.AffirmationListAdapter adapter) {
        return new SomedayTaskViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, List payloads) {
        SomedayTaskViewHolder holder = (SomedayTaskViewHolder) viewHolder;
        // An empty title removes its view entirely. An empty note below is only INVISIBLE, so it
        // still reserves its space in the layout.
        if (task.title.length() == 0) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(task.title);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        if (task.note.length() == 0) {
            // The text is cleared as well, because a recycled holder may still show the previous
            // task's note.
            holder.noteView.setText("");
            holder.noteView.setVisibility(View.INVISIBLE);
        } else {
            holder.noteView.setText(task.note);
            holder.noteView.setVisibility(View.VISIBLE);
        }
        holder.doneImageView.setVisibility(task.isDone == 1 ? View.VISIBLE : View.GONE);
        // The reminder icon shows only while the reminder lies in the future at bind time. It is
        // not refreshed when that moment passes unless the row is rebound.
        holder.reminderImageView.setVisibility(task.reminder > System.currentTimeMillis()
                ? View.VISIBLE : View.GONE);
        String infoText = "";
        // Done takes precedence: a finished task with a future reminder shows only the done line.
        // With neither condition, the info line is hidden.
        if (task.isDone == 1) {
            infoText = DailyPositiveFocusApplication.contextHelper.getAppContext().getString(R.string.someday_task_done, ReminderUtils.formatDateTime(task.setDone));
        } else if (task.reminder > System.currentTimeMillis()) {
            infoText = DailyPositiveFocusApplication.contextHelper.getAppContext().getString(R.string.someday_task_reminder, ReminderUtils.formatDateTime(task.reminder));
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
        // Returns one path for the key pair (2, created), or null when the task has no image,
        // which leads to the else branch.
        String imagePath = ReminderUtils.database.getImagePath(2, task.created);
        if (imagePath != null) {
            holder.ownImageView.setVisibility(View.VISIBLE);
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            // The image is cropped first and its corners rounded afterwards. RESOURCE disk caching
            // keeps the transformed bitmap rather than the source file.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(8));
            ((RequestBuilder) Glide.with(context)
                    .load(imagePath)
                    .apply(options)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                    .into(holder.ownImageView);
            if (null == ReminderUtils.database) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
            }
            //noinspection ConstantConditions
            List<String> imagePaths = ReminderUtils.database.getImagePaths(2, task.created);
            // The multiple-images indicator is shown only when more than one path is stored for
            // the task, so a single image shows just the thumbnail.
            holder.manyImagesView.setVisibility(imagePaths.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.ownImageView.setVisibility(View.GONE);
            holder.manyImagesView.setVisibility(View.GONE);
            // Drops the previous row's bitmap from a reused holder so that a task without images
            // shows nothing stale.
            holder.ownImageView.setImageDrawable(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SomedayTaskItem)) {
            return false;
        }
        // Rows are the same item when their tasks share the created timestamp, even if title, note
        // or state differ.
        return task.created == ((SomedayTaskItem)obj).task.created;
    }

    @Override
    public final int hashCode() {
        // Matches Long.hashCode so equal items hash alike. For example, created 0x100000002 yields
        // 1 ^ 2 = 3.
        return (int) (task.created ^ (task.created >>> 32));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.someday_task_list_item;
    }

    @Override
    public final boolean filter(Serializable serializable) {
        // Matches the filter text against title and note
        String filterPattern = (String) serializable;
        // A null or empty pattern returns false. Lowercasing both sides with Locale.ROOT makes the
        // contains check case-insensitive regardless of device language.
        if (filterPattern != null && filterPattern.length() > 0) {
            if (kotlin.text.StringsKt.contains(task.title.toLowerCase(Locale.ROOT),
                    filterPattern.toLowerCase(Locale.ROOT), false)) {
                return true;
            }
            if (kotlin.text.StringsKt.contains(task.note.toLowerCase(Locale.ROOT),
                    filterPattern.toLowerCase(Locale.ROOT), false)) {
                return true;
            }
        }
        return false;
    }

    public final class SomedayTaskViewHolder extends ItemViewHolder implements View.OnCreateContextMenuListener {

        public final TextView titleView;
        public final TextView noteView;
        public final TextView doneTextView;
        public final ShapeableImageView reminderImageView;
        public final ShapeableImageView doneImageView;
        public final ImageView ownImageView;
        public final ImageView manyImagesView;

        public SomedayTaskViewHolder(@NonNull View itemView, @NonNull adapters.AffirmationListAdapter<?> adapter) {
            super(itemView, adapter, true);
            titleView = itemView.findViewById(R.id.title);
            noteView = itemView.findViewById(R.id.note);
            doneTextView = itemView.findViewById(R.id.doneText);
            reminderImageView = itemView.findViewById(R.id.taskReminderImage);
            doneImageView = itemView.findViewById(R.id.taskDoneImage);
            ownImageView = itemView.findViewById(R.id.ownImage);
            manyImagesView = itemView.findViewById(R.id.manyImages);
            // The holder builds its own context menu, so a long press on the row opens the edit
            // and delete entries.
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (null != menu) {
                // The group id carries the row's adapter position, so the code handling
                // action_edit or action_delete can tell which task was chosen. Order 0 on both
                // entries keeps them in insertion order.
                menu.add(getFlexibleAdapterPosition(), R.id.action_edit, 0, R.string.label_edit);
                menu.add(getFlexibleAdapterPosition(), R.id.action_delete, 0, R.string.label_delete);
            }
        }

    }

}
