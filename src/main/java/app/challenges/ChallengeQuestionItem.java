/*
 * A list row for one challenge entry under a section header, which the adapter asks for its
 * layout, a view holder and a binding. Identity is the pair of challenge id and entry id, so two
 * rows with the same pair count as equal whatever their text. Binding fills the title, shows the
 * info and day texts only when they are non-empty, shows the more button, attaches a context menu
 * and loads a rounded icon with Glide, chosen by challenge id.
 */
package app.challenges;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;
import app.listeners3.SwitchClickListener;
import app.affirmations.items.HeaderItem;
import items.SectionItem;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ThemeBackgrounds;
import viewholders.ItemViewHolder;

import java.util.List;

public final class ChallengeQuestionItem extends SectionItem {
    public final Context context;
    public final String dayText;
    public final long entryId;
    public final String infoText;
    public final String title;
    /**
     * challengeId picks the icon and labels the more button; together with entryId it forms the
     * row's identity.
     */
    public final int challengeId;

    public ChallengeQuestionItem(HeaderItem headerItem, Context context, int id, long entryId, String title, String infoText, String dayText) {
        super(headerItem);
        this.context = context;
        this.challengeId = id;
        this.entryId = entryId;
        this.title = title;
        this.infoText = infoText;
        this.dayText = dayText;
    }

    @Override // listitems.SectionedItem
    public final int getLayoutId() {
        return R.layout.challenge_questions_view_list_item;
    }

    @Override
    public final boolean equals(Object other) {
        // Only challengeId and entryId are compared; title, info text and day text may differ
        // between equal items.
        return other instanceof ChallengeQuestionItem && this.challengeId == ((ChallengeQuestionItem) other).challengeId && this.entryId == ((ChallengeQuestionItem) other).entryId;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals because it uses the same two fields. The long entry id is cut to
        // its low 32 bits: challengeId 3 with entryId 0x1_0000_0005 gives 3 + 5 = 8.
        return this.challengeId + ((int) this.entryId);
    }

    @Override // listitems.SectionedItem
    public final RecyclerView.ViewHolder createViewHolder(View itemView, AffirmationListAdapter adapter) {
        Intrinsics.checkNotNullParameter(itemView, "view");
        return new ChallengeQuestionViewHolder(itemView, adapter);
    }

    @Override // listitems.SectionedItem
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        ChallengeQuestionViewHolder h = (ChallengeQuestionViewHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        TextView titleView = h.titleView;
        titleView.setText(this.title);
        // An empty info text hides its view with GONE, so the row collapses instead of keeping
        // blank space; a null infoText would throw here.
        if (this.infoText.length() == 0) {
            h.infoTextView.setVisibility(View.GONE);
        } else {
            h.infoTextView.setVisibility(View.VISIBLE);
            h.infoTextView.setText(this.infoText);
        }
        // Same rule as the info text: an empty day text removes the day label from the layout.
        if (this.dayText.length() == 0) {
            h.dayTextView.setVisibility(View.GONE);
        } else {
            h.dayTextView.setVisibility(View.VISIBLE);
            h.dayTextView.setText(this.dayText);
        }
        // Both visibilities are set on every bind, because a recycled holder may still carry
        // another row's state.
        h.continueImageView.setVisibility(View.GONE);
        h.moreButtonView.setVisibility(View.VISIBLE);
        // The content description becomes "More " followed by the id, for example "More 12" for
        // challengeId 12, which gives each row's button a distinct accessible label.
        StringBuilder sb = new StringBuilder("More ");
        sb.append(this.challengeId);
        h.moreButtonView.setContentDescription(sb.toString());
        h.moreButtonView.setOnClickListener(new SwitchClickListener(h, 4));
        // The holder builds the context menu itself, so long-pressing the content view offers the
        // read-more and remove items.
        h.getContentView().setOnCreateContextMenuListener(h);
        try {
            // The icon resource comes from ThemeBackgrounds by challenge id. It is centre-cropped
            // first and then rounded with a 16-pixel radius; exceptions thrown here are logged so
            // the bind still completes.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this.context).load(ThemeBackgrounds.getIconResource(this.challengeId)).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16)));
            requestBuilder.into(h.challengeImageView);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Looks up the six child views once when it is created, so a bind reuses them; it also
     * supplies the row's context menu.
     */
    public final class ChallengeQuestionViewHolder extends ItemViewHolder implements View.OnCreateContextMenuListener {
        public final TextView titleView;
        public final TextView infoTextView;
        public final ImageView challengeImageView;
        public final ImageView continueImageView;
        public final ImageView moreButtonView;
        public final TextView dayTextView;

        public ChallengeQuestionViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is checked for null, so a layout missing any of these ids fails when the
            // holder is created rather than at bind time.
            View findViewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.title)");
            this.titleView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.infoText);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.infoText)");
            this.infoTextView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.challengeImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.challengeImageView)");
            this.challengeImageView = (ImageView)findViewById;
            findViewById = view.findViewById(R.id.continueImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.continueImageView)");
            this.continueImageView = (ImageView)findViewById;
            findViewById = view.findViewById(R.id.moreButton);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.moreButton)");
            this.moreButtonView = (ImageView)findViewById;
            findViewById = view.findViewById(R.id.dayText);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dayText)");
            this.dayTextView = (TextView)findViewById;
        }

        @Override // android.view.View.OnCreateContextMenuListener
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // A null menu gets no items.
            if (menu != null) {
                // Each item carries the row's current adapter position as its group id, so whoever
                // handles the selection can find the row; the position is read again for the
                // second item.
                int group = getFlexibleAdapterPosition();
                menu.add(group, R.id.action_read_more, 0, R.string.action_read_more);
                group = getFlexibleAdapterPosition();
                menu.add(group, R.id.action_delete, 0, R.string.label_remove);
            }
        }
    }
}
