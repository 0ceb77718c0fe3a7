/*
 * Row model for one entry in the question type picker, holding a type, a title, optional info
 * text, a locked flag and a callback that takes the type. The constructors chain down to the
 * seven-argument one: the shorter forms default to no info and unlocked, and the Lambda forms cast
 * their argument to Function1. bindViewHolder fills a QuestionTypeViewHolder and routes the info
 * button's click through a SwitchClickListener of kind 11 that holds this item.
 */
package app.question;

import android.content.Context;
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
import com.syvonix.dailypositiveaffirmations.R;
import holders.BaseViewHolder;
import items.AbstractListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import java.util.List;

public final class QuestionTypeListItem extends AbstractListItem {
  public final String title;
  public final String info;
	public final int type;
  public final Context context;
  public final Function1<Integer, Unit> onInfoClick;
	public final boolean locked;

	public QuestionTypeListItem(HeaderItem header, Context context, Function1<Integer, Unit> onInfoClick, int type, String title) {
		// Defaults to empty info, which bindViewHolder hides, and to the unlocked state.
		this(header, context, onInfoClick, type, title, "", false);
	}

  /** For the type picker's handler objects (Kotlin sees their raw Function1 as taking Any). */
  @SuppressWarnings("unchecked")
  public QuestionTypeListItem(HeaderItem header, Context context, kotlin.jvm.internal.Lambda onInfoClick, int type, String title) {
    // Casting through Object makes this a runtime check: a Lambda that does not implement
    // Function1 throws ClassCastException here.
    this(header, context, (Function1<Integer, Unit>) (Object) onInfoClick, type, title);
  }

  @SuppressWarnings("unchecked")
  public QuestionTypeListItem(HeaderItem header, Context context, kotlin.jvm.internal.Lambda onInfoClick, int type,
                              String title, String info, boolean locked) {
    this(header, context, (Function1<Integer, Unit>) (Object) onInfoClick, type, title, info, locked);
  }

  public QuestionTypeListItem(HeaderItem header, Context context, Function1<? super Integer, Unit> onInfoClick, int type,
                              String title, String info, boolean locked) {
    super(header);
	  // info must not be null, because bindViewHolder reads its length. title is not checked, but
	  // hashCode calls title.hashCode().
	  Intrinsics.checkNotNullParameter(info, "info");
	  this.context = context;
    this.onInfoClick = (Function1<Integer, Unit>) onInfoClick;
    this.type = type;
    this.title = title;
	  this.info = info;
    this.locked = locked;
  }

  @Override
  public int getLayoutId() {
    return R.layout.daily_positive_select_quetion_type_list_item;
  }

  @Override
  public boolean equals(Object o) {
    // Items match on type and title only; info, locked and the callback are ignored. hashCode sums
    // the same two fields, e.g. type 3 with a title hash h gives 3 + h.
    return o instanceof QuestionTypeListItem && type == ((QuestionTypeListItem) o).type &&
                 Intrinsics.areEqual(title, ((QuestionTypeListItem) o).title);
  }

  @Override
  public int hashCode() {
    return type + title.hashCode();
  }

  /** The info button's listener as SwitchClickListener calls it. */
  public final InfoClickListener infoClickListener = this::invokeInfoClick;

  /**
   * Boxes the type to Integer, passes it to onInfoClick and discards the callback's result.
   */
  private void invokeInfoClick(int type) {
    onInfoClick.invoke(type);
  }

  public interface InfoClickListener {
    void onInfoClick(int type);
  }

  public int getType() {
    return type;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new QuestionTypeViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
    QuestionTypeViewHolder viewHolder = (QuestionTypeViewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");

    viewHolder.titleView.setText(title);
	  boolean hidden = info.length() == 0;
	  if (hidden) {
		  viewHolder.infoTextView.setVisibility(View.GONE);
	  } else {
		  viewHolder.infoTextView.setVisibility(View.VISIBLE);
		  viewHolder.infoTextView.setText(info);
	  }
	  // Types 120 and 10 show only the continue arrow and set no info listener. Type 11 gets the
	  // info button here, unlike on the questions list. The info button's content description
	  // carries the type number.
	  if (type == 120 || type == 10) {
		  viewHolder.infoButtonView.setVisibility(View.GONE);
		  viewHolder.continueImageView.setVisibility(View.VISIBLE);
	  } else {
		  viewHolder.infoButtonView.setVisibility(View.VISIBLE);
      viewHolder.infoButtonView.setContentDescription("Info " + this.type);
		  viewHolder.continueImageView.setVisibility(View.GONE);
      viewHolder.infoButtonView.setOnClickListener(new SwitchClickListener(this, 11));
    }

	  // The icon is set synchronously from the type's resource id. Exceptions from the lookup or
	  // from setImageResource are logged, so the lock icon below is still set.
	  try {
      ImageView imageView = viewHolder.imageView;
      imageView
        .setImageResource(ThemeBackgrounds.getIconResource(this.type));
    } catch (Exception e) {
      Logger2.logException(e);
    }

	  if (locked) {
		  viewHolder.lockedImageView.setVisibility(View.VISIBLE);
	  } else {
		  viewHolder.lockedImageView.setVisibility(View.GONE);
	  }
  }

  /**
   * Looks up six views once per holder. Every id and cast must match the layout from getLayoutId,
   * or construction throws.
   */
  public final class QuestionTypeViewHolder extends BaseViewHolder {
    public final TextView titleView;
	  public final TextView infoTextView;
    public final ImageView imageView;
    public final ImageView continueImageView;
	  public final ImageButton infoButtonView;
	  public final ImageView lockedImageView;

    public QuestionTypeViewHolder(View view, AffirmationListAdapter adapter) {
      super(view, adapter, true);
      Intrinsics.checkNotNullParameter(view, "view");
      View questionType = view.findViewById(R.id.questionType);
      Intrinsics.checkNotNullExpressionValue(questionType, "view.findViewById(R.id.questionType)");
      this.titleView = (TextView) questionType;
	    View infoText = view.findViewById(R.id.infoText);
	    Intrinsics.checkNotNullExpressionValue(infoText, "view.findViewById(R.id.infoText)");
	    this.infoTextView = (TextView) infoText;
      View infoButton = view.findViewById(R.id.infoButton);
      Intrinsics.checkNotNullExpressionValue(infoButton, "view.findViewById(R.id.infoButton)");
      this.infoButtonView = (ImageButton) infoButton;
      View image = view.findViewById(R.id.imageView);
      Intrinsics.checkNotNullExpressionValue(image, "view.findViewById(R.id.imageView)");
      this.imageView = (ImageView) image;
	    View continueImage = view.findViewById(R.id.continueImageView);
	    Intrinsics.checkNotNullExpressionValue(continueImage, "view.findViewById(R.id.continueImageView)");
	    this.continueImageView = (ImageView) continueImage;
      View lockedImage = view.findViewById(R.id.lockedImage);
      Intrinsics.checkNotNullExpressionValue(lockedImage, "view.findViewById(R.id.lockedImage)");
      this.lockedImageView = (ImageView) lockedImage;
    }
  }
}
