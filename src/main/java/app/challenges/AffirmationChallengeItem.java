/*
 * A list row showing one affirmation challenge entry inside a section headed by a
 * SomedayTaskHeaderItem. bindViewHolder loads a rounded, center-cropped background with Glide. It
 * then looks up the reminder for the challenge type through the shared PositiveDatabaseHelper kept
 * on ReminderUtils.database, and from that reminder builds a day title and a summary of the
 * selected affirmations. Adapters tell rows apart through equals and hashCode, which use only the
 * challenge date and challengeDateStamp. The view holder adds a delete entry to the context menu,
 * tagged with the row's adapter position.
 */
package app.challenges;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import items.SectionItem;
import kotlin.Unit;
import adapters.AffirmationListAdapter;
import app.question.OwnQuestionData;
import app.reminders.ReminderUtils;
import app.someday.SomedayTaskHeaderItem;
import kotlin.text.StringsKt;
import app.theme.ThemeBackgrounds;
import org.joda.time.Days;
import org.joda.time.DateTime;
import app.util2.ApplicationSettingsKt;
import viewholders.ItemViewHolder;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class AffirmationChallengeItem extends SectionItem {
    /**
     * Read again on every bind. Its date and challengeDateStamp also define this row's identity.
     */
    public final AffirmationChallengeData challenge;

    /**
     * Caches the title, types and image views once per inflated row, so binding does not repeat
     * the findViewById lookups.
     */
    public final class ChallengeViewHolder extends ItemViewHolder implements View.OnCreateContextMenuListener {
        public final TextView titleView;
        public final TextView typesView;
        public final ImageView imageView;

        public ChallengeViewHolder(View view, AffirmationListAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);

            View title = view.findViewById(R.id.title);

            this.titleView = (TextView) title;
            View affirmationTypes = view.findViewById(R.id.affirmationTypes);

            this.typesView = (TextView) affirmationTypes;
            View image = view.findViewById(R.id.image);

            this.imageView = (ImageView) image;
        }

        @Override
        public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            if (contextMenu != null) {
                // The adapter position is passed as the menu group id, so the chosen MenuItem
                // carries which row the delete applies to. A null menu adds nothing.
                contextMenu.add(getFlexibleAdapterPosition(), R.id.action_delete, 0, R.string.label_delete);
            }
        }
    }

    public AffirmationChallengeItem(SomedayTaskHeaderItem header, AffirmationChallengeData challenge) {
        super(header);
        this.challenge = challenge;
    }

    /**
     * Two rows are equal when their dates match and their challengeDateStamp values match by
     * Objects.equals, which treats two nulls as equal. The section header is not compared.
     */
    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof AffirmationChallengeItem) {
            AffirmationChallengeData affirmationChallengeData = this.challenge;
            long date = affirmationChallengeData.date;
            AffirmationChallengeData affirmationChallengeData2 = ((AffirmationChallengeItem) other).challenge;
            if (date == affirmationChallengeData2.date && Objects.equals(affirmationChallengeData.challengeDateStamp, affirmationChallengeData2.challengeDateStamp)) {
                equal = true;
            }
        }
        return equal;
    }

    /**
     * Folds the 64-bit date into an int by XORing its two halves. For example, date 4294967298
     * (0x100000002) gives 0x100000003, which casts to 3. The stamp's hash is then added.
     */
    @Override
    public final int hashCode() {
        AffirmationChallengeData affirmationChallengeData = this.challenge;
        long date = affirmationChallengeData.date;
        return ((int) (date ^ (date >>> 32))) + affirmationChallengeData.challengeDateStamp.hashCode() + this.challenge.challengeDateStamp.hashCode();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.affirmation_challenge_list_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter flexibleAdapter) {
        return new ChallengeViewHolder(view, flexibleAdapter);
    }

    /**
     * Uses the default time zone; Locale.US affects only the calendar's locale. A time of
     * 14:35:20.500 becomes 00:00:00.000 on the same day, so daysBetween counts calendar days
     * rather than 24-hour spans.
     */
    public final Calendar startOfDay(long millis) {
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTimeInMillis(millis);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance;
    }

    /**
     * The payload list is ignored, so every bind redraws the whole row.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List list) {
        Context first = DailyPositiveFocusApplication.Companion.getAppContext();
        String ownBackground = ApplicationSettingsKt.getOwnBackground(first);
        File file = new File(ownBackground);
        DiskCacheStrategy glideTransforms;
        com.bumptech.glide.RequestBuilder<?> transform;
        // The user's own background file is used only when it exists and the challenge's
        // background id is 1001. Every other case loads the themed drawable for that id.
        if (!file.exists() || this.challenge.background != 1001) {
            transform = Glide.with(first).load(ThemeBackgrounds.getBackgroundDrawable(first, this.challenge.background)).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)));
            glideTransforms = DiskCacheStrategy.RESOURCE;
        } else {
            transform = Glide.with(first).load(file).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)));
            // The user file skips the disk cache, while themed drawables cache the transformed
            // resource.
            glideTransforms = DiskCacheStrategy.NONE;
        }
        transform.diskCacheStrategy(glideTransforms).into(((ChallengeViewHolder) holder).imageView);
        // Creates the shared database helper on first use, so later lookups reuse the same
        // instance.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;

        // A null result means no reminder exists for this type, and the fallback after this block
        // sets the title instead.
        ReminderData itemByType = positiveDatabaseHelper.getItemByType(this.challenge.type);
        Unit unit = null;
        if (itemByType != null) {
            // Day of the challenge this entry falls on, counted from the challenge start
            int dayNumber = Days.daysBetween(new DateTime(startOfDay(itemByType.challengeStart).getTimeInMillis()), new DateTime(startOfDay(this.challenge.date).getTimeInMillis())).getDays() + 1;
            String str;
            // If the challenge started the day before this entry, daysBetween is 1 and dayNumber
            // is 2. An entry dated before the start gives zero or less and shows
            // previous_challenge.
            if (dayNumber > 0) {
                // A secondary time of exactly 00:00 means a single daily label. Otherwise the
                // entry is labelled evening when challengeDateStamp equals "true", ignoring case,
                // and morning when it does not.
                if (itemByType.secondaryHour == 0 && itemByType.secondaryMinute == 0) {
                    str = first.getString(R.string.challenge_day, new Object[]{Integer.valueOf(dayNumber)});
                } else if (StringsKt.equals(this.challenge.challengeDateStamp, "true", true)) {
                    str = first.getString(R.string.challenge_day_evening, new Object[]{Integer.valueOf(dayNumber)});
                } else {
                    str = first.getString(R.string.challenge_day_morning, new Object[]{Integer.valueOf(dayNumber)});
                }
            } else {
                str = first.getString(R.string.previous_challenge);
            }

            ((ChallengeViewHolder) holder).titleView.setText(str);
            ((ChallengeViewHolder) holder).typesView.setVisibility(View.VISIBLE);
            // Any exception while building the summary leaves the row showing a count of 0.
            try {
                if (!this.challenge.challengeStrings.isEmpty()) {
                    // Joins the entry's own strings with ':' and resolves them through
                    // ReminderUtils.getSelectedItems. The last argument is whether the list
                    // contains 100000. The resolved items are shown comma-separated.
                    String selectedText = TextUtils.join(", ", ReminderUtils.getSelectedItems(first, itemByType.type, TextUtils.join(":", this.challenge.challengeStrings), this.challenge.challengeStrings.contains(100000)));
                    ((ChallengeViewHolder) holder).typesView.setText(selectedText);
                } else {
                    // With no strings stored on the entry, the count is the user's selected own
                    // questions plus the items resolved from the reminder's own strings.
                    if (itemByType.strings.length() > 0) {
                        ArrayList selectedItems = new ArrayList();

                        if (ReminderUtils.database == null) {
                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                        }
                        positiveDatabaseHelper = ReminderUtils.database;

                        Iterator<OwnQuestionData> it = positiveDatabaseHelper.getOwnQuestions(itemByType.type).iterator();
                        while (it.hasNext()) {
                            OwnQuestionData ownQuestion = it.next();
                            if (ownQuestion.isSelected) {
                                selectedItems.add(ownQuestion.question);
                            }
                        }
                        selectedItems.addAll(ReminderUtils.getSelectedItems(first, itemByType.type, itemByType.strings, true));
                        ((ChallengeViewHolder) holder).typesView.setText(first.getString(R.string.challenge_selected_affirmations, Integer.valueOf(selectedItems.size())));
                    } else {
                        ((ChallengeViewHolder) holder).typesView.setText(first.getString(R.string.challenge_selected_affirmations, Integer.valueOf(ApplicationSettingsKt.getRandomQuestionsCount(DailyPositiveFocusApplication.Companion.getAppContext(), itemByType.type))));
                    }
                }
            } catch (Exception e) {
                ((ChallengeViewHolder) holder).typesView.setText(first.getString(R.string.challenge_selected_affirmations, Integer.valueOf(0)));
            }
            // Marks that a reminder was found. unit stays null only when itemByType was null.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;
            // Without a reminder, the title uses challenge_day with no day number, and the types
            // line is hidden.
            challengeViewHolder.titleView.setText(first.getString(R.string.challenge_day));
            challengeViewHolder.titleView.setVisibility(View.VISIBLE);
            challengeViewHolder.typesView.setVisibility(View.GONE);
        }
    }
}
