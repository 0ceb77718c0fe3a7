/*
 * Row model for one question type on the questions list. It holds the type, a repeating flag, a
 * title, repeat text, a more-button flag and a Context used for image loading. The adapter takes
 * its layout id, calls createViewHolder to make a QuestionViewHolder, then calls bindViewHolder to
 * fill that holder. Holders are reused, so bindViewHolder sets the visibility of every trailing
 * view on each bind.
 */
package app.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;
import app.affirmations.items.HeaderItem;
import app.listeners3.SwitchClickListener;
import app.theme.ThemeBackgrounds;
import app.util2.ApplicationSettingsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvonix.dailypositiveaffirmations.R;
import holders.BaseViewHolder;
import items.AbstractListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import app.listeners.NavigationClickListener;

import java.util.List;

public final class QuestionListItem extends AbstractListItem {
	public final String title;
	/**
	 * Must not be null, because hashCode and bindViewHolder call methods on it. A length of 0
	 * hides the repeat line.
	 */
	public final String repeatText;
	public final boolean showMoreButton;
	public final boolean repeating;
	public final int type;
	public final Context context;
	public final Function1<Integer, Unit> onInfoClick;

	public QuestionListItem(HeaderItem header, Context context, Function1<? super Integer, Unit> onInfoClick, int type,
	                        boolean repeating, String title, String repeatText, boolean showMoreButton) {
    super(header);
		this.context = context;
		// The cast is unchecked but holds, since a function accepting any supertype of Integer
		// accepts an Integer.
		this.onInfoClick = (Function1<Integer, Unit>) onInfoClick;
      this.type = type;
      this.repeating = repeating;
		this.title = title;
      this.repeatText = repeatText;
		this.showMoreButton = showMoreButton;
  }

  @Override
  public int getLayoutId() {
    return R.layout.daily_positive_question_list_item;
  }

	@Override
	public boolean equals(Object o) {
		// Title and context are not compared, so two items that differ only in title are equal.
		return o instanceof QuestionListItem && type == ((QuestionListItem) o).type &&
					 showMoreButton == ((QuestionListItem) o).showMoreButton && repeating == ((QuestionListItem) o).repeating &&
					 Intrinsics.areEqual(repeatText, ((QuestionListItem) o).repeatText);
	}

	@Override
	public int hashCode() {
		// Sums the same four fields that equals compares, so equal items get equal hashes.
		// Example: type 5, more button shown, not repeating and a repeat text hash h give 5 + 1001
		// + 3 + h = 1009 + h.
		return type + (showMoreButton ? 1001 : 1) + (repeating ? 2031 : 3) + repeatText.hashCode();
	}

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new QuestionViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
	  QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
	  Intrinsics.checkNotNullParameter(viewHolder, "holder");
	  Intrinsics.checkNotNullParameter(payloads, "payloads");

	  viewHolder.titleView.setText(title);

	  boolean hidden = repeatText.length() == 0;
	  if (hidden) {
		  viewHolder.repeatTextView.setVisibility(View.GONE);
	  } else {
		  viewHolder.repeatTextView.setVisibility(View.VISIBLE);
		  viewHolder.repeatTextView.setText(repeatText);
	  }

	  // Each branch sets all three trailing views, so a reused holder never keeps the previous
	  // row's buttons. With the more button, a long press on the content view opens this holder's
	  // context menu.
	  if (showMoreButton) {
		  viewHolder.infoButtonView.setVisibility(View.GONE);
		  viewHolder.continueImageView.setVisibility(View.GONE);
		  viewHolder.moreButtonView.setVisibility(View.VISIBLE);
      viewHolder.moreButtonView.setContentDescription("More " + this.type);
		  viewHolder.moreButtonView.setOnClickListener(new SwitchClickListener(viewHolder, 10));
		  viewHolder.getContentView().setOnCreateContextMenuListener(viewHolder);
	  } else {
		  // Clears a context menu listener that a reused holder may still carry from a more-button
		  // row.
		  viewHolder.getContentView().setOnCreateContextMenuListener(null);
		  // Types 10, 120 and 11 get the continue arrow and no info listener. Every other type
		  // gets the info button, wired through a NavigationClickListener of kind 9 that holds
		  // this item.
		  if (type == 10 || type == 120 || type == 11) {
			  viewHolder.continueImageView.setVisibility(View.VISIBLE);
			  viewHolder.infoButtonView.setVisibility(View.GONE);
		  } else {
			  viewHolder.continueImageView.setVisibility(View.GONE);
			  viewHolder.infoButtonView.setVisibility(View.VISIBLE);
        viewHolder.infoButtonView.setContentDescription("Info " + this.type);
        viewHolder.infoButtonView.setOnClickListener(new NavigationClickListener(this, 9));
		  }
		  viewHolder.moreButtonView.setVisibility(View.GONE);
	  }

    // Glide loads the type's icon into imageView using the AUTOMATIC disk cache strategy. Any
    // exception from the icon lookup or the Glide calls is logged, so binding does not fail.
    try {
      RequestManager requestManager = Glide.with(this.context);
      RequestBuilder<Drawable> request = requestManager
        .load(ThemeBackgrounds.getIconResource(this.type));
      RequestBuilder<Drawable> optional = (RequestBuilder<Drawable>) request
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
      optional.into(viewHolder.imageView);
    } catch(Exception e) {
      Logger2.logException(e);
    }
  }

  /**
   * Non-static inner class, so each holder keeps a reference to the item that created it. The
   * constructor looks up six views once; a missing id or a view of another class makes
   * construction throw.
   */
  public final class QuestionViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {
    public final TextView titleView;
    public final TextView repeatTextView;
    public final ImageView imageView;
    public final ImageView continueImageView;
    public final ImageView moreButtonView;
    public final ImageButton infoButtonView;

    public QuestionViewHolder(View view, AffirmationListAdapter adapter) {
      super(view, adapter, true);
      Intrinsics.checkNotNullParameter(view, "view");
      View titleText = view.findViewById(R.id.title);
      Intrinsics.checkNotNullExpressionValue(titleText, "view.findViewById(R.id.title)");
      this.titleView = (TextView) titleText;
		  View repeatingText = view.findViewById(R.id.repeatingText);
		  Intrinsics.checkNotNullExpressionValue(repeatingText, "view.findViewById(R.id.repeatingText)");
		  this.repeatTextView = (TextView) repeatingText;
		  View questionsImage = view.findViewById(R.id.questionsImageView);
      Intrinsics.checkNotNullExpressionValue(questionsImage, "view.findViewById(R.id.questionsImageView)");
      this.imageView = (ImageView) questionsImage;
      View continueImage = view.findViewById(R.id.continueImageView);
      Intrinsics.checkNotNullExpressionValue(continueImage, "view.findViewById(R.id.continueImageView)");
      this.continueImageView = (ImageView) continueImage;
		  View moreButton = view.findViewById(R.id.moreButton);
		  Intrinsics.checkNotNullExpressionValue(moreButton, "view.findViewById(R.id.moreButton)");
		  this.moreButtonView = (ImageView) moreButton;
		  View infoButton = view.findViewById(R.id.infoButton);
		  Intrinsics.checkNotNullExpressionValue(infoButton, "view.findViewById(R.id.infoButton)");
		  this.infoButtonView = (ImageButton) infoButton;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      if (menu != null) {
        menu.add(getFlexibleAdapterPosition(), R.id.action_read_more, 0, R.string.action_read_more);
        menu.add(getFlexibleAdapterPosition(), R.id.action_edit, 0, R.string.label_edit);
        menu.add(getFlexibleAdapterPosition(), R.id.action_delete, 0, R.string.label_remove);
      }
    }
  }
}
