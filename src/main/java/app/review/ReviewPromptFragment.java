/*
 * Builds the review prompt screen by hand from its layout, then fills in title, button labels and
 * the later button's visibility from the review stage held in a ViewModel shared through the
 * activity. The six child views are looked up one at a time; if any is missing it throws
 * NullPointerException naming that view. Labels follow a fixed priority: the do-you-like stage
 * first, then would-you-like-to-review, then the feedback case. The three buttons get click
 * listeners built with this fragment and a numeric kind.
 */
package app.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import app.listeners.ClickActionListener;

import app.hilt.component.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ReviewPromptBinding;

import app.model.ReviewPromptViewModel;

import app.listeners3.ActionClickListener;

import app.util2.ApplicationSettingsKt;

import androidx.viewbinding.ViewBindings;

public final class ReviewPromptFragment extends Fragment
{
	public static final int initialState = 0;
	/**
	 * Set in onCreateView only after every child view is found; getBinding throws until then.
	 */
	public ReviewPromptBinding binding;
	public ReviewPromptViewModel viewModel;
	
	@Override
	public final View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(inflater,"inflater");
		// The owner given to ViewModelProvider is requireActivity(), so the model lives in that owner's store,
		// not this fragment's.
		final ReviewPromptViewModel model = new ViewModelProvider(this.requireActivity()).get(ReviewPromptViewModel.class);
		// Throws if the provider returned null.
		Intrinsics.checkNotNullParameter(model,"<set-?>");
		this.viewModel = model;
		// Inflated with no parent, so container is unused and the framework attaches the returned
		// root.
		final View inflate = this.getLayoutInflater().inflate(R.layout.do_you_like_using_app_fragment, (ViewGroup)null, false);
		// id of the view being looked up, reported if it is missing
		int n = R.id.fragment_createalarm_timePickerLayout;
		// Each lookup sets n first, so the exception below names the first missing view; e.g. if
		// infoTitle is absent, n holds R.id.infoTitle and later views are not searched.
		LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(inflate, R.id.fragment_createalarm_timePickerLayout);
		if(contentLayout != null)
		{
			n = R.id.imageView;
			final ShapeableImageView imageView = (ShapeableImageView)ViewBindings.findChildViewById(inflate, R.id.imageView);
			if(imageView != null)
			{
				n = R.id.infoTitle;
				final MaterialTextView infoTitle = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.infoTitle);
				if(infoTitle != null)
				{
					n = R.id.laterButton;
					final MaterialButton laterButton = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.laterButton);
					if(laterButton != null)
					{
						n = R.id.noThanksButton;
						final MaterialButton noThanksButton = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.noThanksButton);
						if(noThanksButton != null)
						{
							n = R.id.okSureButton;
							MaterialButton materialButton;
							final MaterialButton okSureButton = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.okSureButton);
							if(okSureButton != null)
							{
								// The layout root must be a ConstraintLayout or this cast throws.
								this.binding = new ReviewPromptBinding((ConstraintLayout)inflate, contentLayout,imageView, infoTitle, laterButton, noThanksButton, okSureButton);
								// The later button shows only at the
								// WOULD_YOU_LIKE_TO_REVIEW stage; otherwise it is gone.
								int visibility = View.VISIBLE;
								boolean b;
								// A null state does not match, so the later button is hidden.
								if(this.getViewModel().reviewState.getValue()==ReviewPromptViewModel.ReviewState.WOULD_YOU_LIKE_TO_REVIEW)
								{
									b = true;
								}
								else
								{
									b = false;
								}
								if(b)
								{
									((MaterialButton)this.getBinding().laterButton).setVisibility(visibility);
								}
								else
								{
									visibility = View.GONE;
									((MaterialButton)this.getBinding().laterButton).setVisibility(visibility);
								}
								((MaterialButton)this.getBinding().laterButton).setOnClickListener(new DialogClickListener(this, 11));
								// Default label, kept when isDoYouLike holds and overwritten in
								// the other two cases.
								int noThanksLabel = R.string.label_do_you_like_using_app_not_really;
								if(this.getViewModel().isDoYouLike())
								{
									((MaterialButton)this.getBinding().noThanksButton).setText(this.getString(R.string.label_do_you_like_using_app_not_really));
								}
								if(this.getViewModel().isDoYouLike())
								{
									materialButton = (MaterialButton)this.getBinding().noThanksButton;
								}
								else
								{
									// Would-you-like-to-review with the stored flag true gives the
									// already-done label; a missing flag reads as false. E.g. that
									// stage with the flag unset falls to no thanks.
									if(this.getViewModel().isWouldYouLikeToReview() && ApplicationSettingsKt.getPreferences(this.requireContext()).getBoolean("PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", false))
									{
										materialButton = (MaterialButton)this.getBinding().noThanksButton;
										noThanksLabel = R.string.label_do_you_like_using_app_already_done;
									}
									else
									{
										materialButton = (MaterialButton)this.getBinding().noThanksButton;
										noThanksLabel = R.string.label_do_you_like_using_app_no_thanks;
									}
								}
								materialButton.setText(this.getString(noThanksLabel));
								// isDoYouLike is checked before isWouldYouLikeToReview, so if both
								// held the do-you-like title would win; neither gives the feedback
								// title.
								if(this.getViewModel().isDoYouLike())
								{
									((TextView) this.getBinding().infoTitle).setText(this.getString(R.string.label_do_you_like_using_app));
								}
								else
								{
									if(this.getViewModel().isWouldYouLikeToReview())
									{
										((TextView) this.getBinding().infoTitle).setText(this.getString(R.string.label_do_you_like_using_app_review));
									}
									else
									{
										((TextView) this.getBinding().infoTitle).setText(this.getString(R.string.label_do_you_like_using_app_give_feedback));
									}
								}
								((MaterialButton)this.getBinding().noThanksButton).setOnClickListener(new ClickActionListener(this, 12));
								int okSureLabel;
								// Yes for the do-you-like stage, ok sure for every other stage.
								if(this.getViewModel().isDoYouLike())
								{
									materialButton = (MaterialButton)this.getBinding().okSureButton;
									okSureLabel = R.string.label_do_you_like_using_app_yes;
								}
								else
								{
									materialButton = (MaterialButton)this.getBinding().okSureButton;
									okSureLabel = R.string.label_do_you_like_using_app_ok_sure;
								}
								materialButton.setText(this.getString(okSureLabel));
								((MaterialButton)this.getBinding().okSureButton).setOnClickListener(new ActionClickListener(this, 10));
								// The returned root is the inflated layout itself, held by the
								// binding.
								final ConstraintLayout root = (ConstraintLayout)this.getBinding().root;
								Intrinsics.checkNotNullExpressionValue(root, "binding.root");
								return root;
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup above returned null; n holds that view's id.
		final String resourceName = inflate.getResources().getResourceName(n);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	public final ReviewPromptViewModel getViewModel()
	{
		final ReviewPromptViewModel viewModel = this.viewModel;
		if(viewModel != null)
		{
			return viewModel;
		}
		// Thrown if read before onCreateView sets viewModel; the reported name is model.
		Intrinsics.throwUninitializedPropertyAccessException("model");
		throw null;
	}
	
	public final ReviewPromptBinding getBinding()
	{
		final ReviewPromptBinding binding = this.binding;
		if(binding != null)
		{
			return binding;
		}
		// Thrown if read before onCreateView builds the binding, including when it threw on a
		// missing view.
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}
}
