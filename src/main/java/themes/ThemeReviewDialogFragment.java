/*
 * Builds a preview dialog for one background type, read from the "background" argument in
 * onCreate. onCreateDialog inflates the layout, stores the binding and loads the preview with
 * Glide or a plain drawable. It sets the action button's text from lock and random-background
 * state and wires its clicks. Both Glide listeners and the plain-drawable path call resetPreview,
 * which needs the binding that onCreateDialog creates. onResume sets the button text again when
 * the fragment returns.
 */
package themes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import app.theme.ThemeBackgrounds;
import app.ui.binding.RecyclerLayoutBinding;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;
import app.someday.MultiActionClickListener;
import app.affirmations.items.WorkUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.util2.ApplicationSettingsKt;
import tasks.DelayedTask;
import app.listeners3.SwitchClickListener;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class ThemeReviewDialogFragment extends HiltFragmentBase {
    /**
     * Holds 0 and is not read in this class.
     */
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Resolves ThemesViewModel from the activity's store and default factory, so the dialog shares
     * the activity's instance; requireActivity runs only when the view model is first accessed.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Set in onCreateDialog; every later access checks it and throws if it was never set.
     */
    public RecyclerLayoutBinding binding;
    /**
     * Stays 0 unless the "background" argument supplies another value; onCreateDialog, onResume
     * and resetPreview all read it.
     */
    public int backgroundType;

    /**
     * Both lambdas call requireActivity lazily, so constructing the fragment before it is attached
     * is allowed.
     */
    public ThemeReviewDialogFragment() {
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemesViewModel.class), new Function0<Object>() {
            @Override
            public Object invoke() {
                return ThemeReviewDialogFragment.this.requireActivity().getViewModelStore();
            }
        }, new Function0<Object>() {
            @Override
            public Object invoke() {
                return ThemeReviewDialogFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        });
    }

    /**
     * Checks each required child in turn, then builds the binding and dialog. The preview source
     * depends on backgroundType: a saved file for type 1001, a ThemeBackgrounds drawable for other
     * types, or a plain layout background for types 0 and 1.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.theme_review_dialog_fragment, (ViewGroup) null, false);
        // Variable i always holds the id being checked, so if a lookup returns null the throw
        // after the nested checks names that view's resource.
        int i = R.id.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.closeButton);
        if (imageButton != null) {
            i = R.id.previewBackgroundLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.previewBackgroundLayout);
            if (relativeLayout != null) {
                i = R.id.reviewImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.reviewImage);
                if (imageView != null) {
                    i = R.id.title;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                    if (materialTextView != null) {
                        i = R.id.useThemeBackgroundButton;
                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.useThemeBackgroundButton);
                        if (button != null) {
                            this.binding = new RecyclerLayoutBinding((LinearLayout) inflate, imageButton, relativeLayout, imageView, materialTextView, button);
                            // Builder uses the ThemePreviewAlertDialog style; its view is set from
                            // the binding's root below.
                            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ThemePreviewAlertDialog);
                            RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
                            if (recyclerLayoutBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // every binding variant uses its root layout as the dialog view
                            LinearLayout rootView;
                            switch (recyclerLayoutBinding.bindingType) {
                                case 0:
                                    rootView = recyclerLayoutBinding.rootLayout;
                                    break;
                                default:
                                    rootView = recyclerLayoutBinding.rootLayout;
                                    break;
                            }
                            builder.setView(rootView);
                            Context context = requireContext();
                            String ownBackground = ApplicationSettingsKt.getOwnBackground(context);
                            File file = new File(ownBackground);
                            // The file must exist and the type must be 1001; if the file is
                            // missing, type 1001 falls through to the drawable branch below.
                            if (file.exists() && this.backgroundType == 1001) {
                                // Same option chain as the grid tiles, except that
                                // diskCacheStrategy gets NONE instead of RESOURCE.
                                RequestBuilder requestBuilder = (Glide.with(this).load(file)
                                        .apply(new RequestOptions().dontAnimate().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.NONE))
                                        .listener(new FilePreviewListener(this));
                                RecyclerLayoutBinding recyclerLayoutBinding2 = this.binding;
                                if (recyclerLayoutBinding2 != null) {
                                    requestBuilder.into((ImageView) recyclerLayoutBinding2.listTitle);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else if (this.backgroundType != 0 && this.backgroundType != 1) {
                                // Reached by every type except 0 and 1, including 1001 when its
                                // file is missing; ResourcePreviewListener calls resetPreview once
                                // loading ends.
                                RequestBuilder requestBuilder2 = (Glide.with(this)
                                        .load(ThemeBackgrounds.getBackgroundDrawable(context, this.backgroundType))
                                        .apply(new RequestOptions().dontAnimate().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.NONE))
                                        .listener(new ResourcePreviewListener(this));
                                RecyclerLayoutBinding recyclerLayoutBinding3 = this.binding;
                                if (recyclerLayoutBinding3 != null) {
                                    requestBuilder2.into((ImageView) recyclerLayoutBinding3.listTitle);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                RecyclerLayoutBinding recyclerLayoutBinding4 = this.binding;
                                if (recyclerLayoutBinding4 != null) {
                                    ((ImageView) recyclerLayoutBinding4.listTitle).setImageDrawable(null);
                                    // Types 0 and 1 load nothing through Glide, so the image is
                                    // cleared and resetPreview is called directly. The background
                                    // then goes on the RelativeLayout held in emptyView:
                                    // background_theme_item_background for type 0 and
                                    // black_theme_item_background for type 1.
                                    resetPreview();
                                    int backgroundRes = this.backgroundType == 0
                                            ? R.drawable.background_theme_item_background
                                            : R.drawable.black_theme_item_background;
                                    try {
                                        RecyclerLayoutBinding recyclerLayoutBinding5 = this.binding;
                                        if (recyclerLayoutBinding5 != null) {
                                            ((RelativeLayout) recyclerLayoutBinding5.emptyView).setBackground(ContextCompat.getDrawable(requireActivity(), backgroundRes));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } catch (Exception unused) {
                                        // If looking up the chosen drawable throws, the old theme
                                        // background is used instead.
                                        RecyclerLayoutBinding recyclerLayoutBinding6 = this.binding;
                                        if (recyclerLayoutBinding6 != null) {
                                            ((RelativeLayout) recyclerLayoutBinding6.emptyView).setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_theme_item_background_old));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Locked types get the premium label and others the select label. The
                            // unselect check comes after and overrides either one when
                            // random-background mode is on and the type is in the random set.
                            if (ThemeBackgrounds.isBackgroundLocked(context, this.backgroundType)) {
                                RecyclerLayoutBinding recyclerLayoutBinding7 = this.binding;
                                if (recyclerLayoutBinding7 != null) {
                                    ((Button) recyclerLayoutBinding7.listFooter).setText(getString(R.string.label_go_premium_to_unlock));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                RecyclerLayoutBinding recyclerLayoutBinding8 = this.binding;
                                if (recyclerLayoutBinding8 != null) {
                                    ((Button) recyclerLayoutBinding8.listFooter).setText(getString(R.string.label_select_font));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            if (ApplicationSettingsKt.isUsingRandomBackground(DailyPositiveFocusApplication.contextHelper.getAppContext()) && ApplicationSettingsKt.isRandomBackgroundTheme(context, this.backgroundType)) {
                                RecyclerLayoutBinding recyclerLayoutBinding9 = this.binding;
                                if (recyclerLayoutBinding9 != null) {
                                    ((Button) recyclerLayoutBinding9.listFooter).setText(getString(R.string.label_unselect));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // The button's click listener gets both context and fragment; the
                            // binding's addButton gets a SwitchClickListener.
                            RecyclerLayoutBinding recyclerLayoutBinding10 = this.binding;
                            if (recyclerLayoutBinding10 != null) {
                                ((Button) recyclerLayoutBinding10.listFooter).setOnClickListener(new MultiActionClickListener(context, this, 1));
                                RecyclerLayoutBinding recyclerLayoutBinding11 = this.binding;
                                if (recyclerLayoutBinding11 != null) {
                                    recyclerLayoutBinding11.addButton.setOnClickListener(new SwitchClickListener(this, 19));
                                    // The created dialog is returned unshown; the caller decides
                                    // when it appears.
                                    AlertDialog create = builder.create();
                                    Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                                    return create;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message names the id held in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * backgroundType must be set before onCreateDialog reads it. With no arguments the field keeps
     * 0, and getInt also gives 0 when the key is absent, so both cases preview type 0.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.backgroundType = bundle2.getInt("background");
        }
    }

    /**
     * Refreshes the button text with the same labels as onCreateDialog, in a different order. A
     * locked type returns right after the premium label, so here the unselect label can replace
     * only the select label. Any exception, including an unset binding or a detached fragment, is
     * caught and ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            Context context = requireContext();
            if (ThemeBackgrounds.isBackgroundLocked(context, this.backgroundType)) {
                RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
                if (recyclerLayoutBinding != null) {
                    ((Button) recyclerLayoutBinding.listFooter).setText(getString(R.string.label_go_premium_to_unlock));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                RecyclerLayoutBinding recyclerLayoutBinding2 = this.binding;
                if (recyclerLayoutBinding2 != null) {
                    ((Button) recyclerLayoutBinding2.listFooter).setText(getString(R.string.label_select_font));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Outside random-background mode the select label set above stays.
            if (!ApplicationSettingsKt.isUsingRandomBackground(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                return;
            }
            if (ApplicationSettingsKt.isRandomBackgroundTheme(context, this.backgroundType)) {
                RecyclerLayoutBinding recyclerLayoutBinding3 = this.binding;
                if (recyclerLayoutBinding3 != null) {
                    ((Button) recyclerLayoutBinding3.listFooter).setText(getString(R.string.label_unselect));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Posts DelayedTask on the title view to run after 100 ms. requireContext throws if the
     * fragment is detached, and an unset binding throws, so this works only after onCreateDialog
     * has built the binding.
     */
    public final void resetPreview() {
        Context context = requireContext();
        RecyclerLayoutBinding recyclerLayoutBinding = this.binding;
        if (recyclerLayoutBinding != null) {
            ((MaterialTextView) recyclerLayoutBinding.title).postDelayed(new DelayedTask(this, context, 1), 100L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
