/*
 * Drives the theme settings screen. onCreateView inflates the binding, sets switches, labels and
 * visibility from stored settings, and wires the click and switch listeners; showThemes fills a
 * grid of theme tiles and then calls refreshPreview. refreshPreview picks a background, random or
 * stored, loads it with Glide into the preview image, styles the preview text and, in random mode,
 * posts previewRunnable on the shared handler 5 seconds ahead. The ThemesViewModel is scoped to
 * the host activity and gets this fragment as its ThemeListener, whose callbacks refresh the
 * preview, open a review dialog or hand off to a PhotoPickerActivity host.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import app.advertiser.AdvertisingManager;
import app.advertiser.WatchAdClickListener;
import app.listeners.ClickActionListener;
import app.listeners.MultiActionClickListener;
import app.listeners3.ActionClickListener;
import app.listeners3.SwitchClickListener;
import app.media.MediaUtils;
import app.model.SetupHostViewModel;
import app.theme.ThemeBackgrounds;
import app.ui.binding.ThemesBindingBase;
import app.util2.ApplicationSettingsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import adapters.AffirmationListAdapter;

import androidx.appcompat.app.ActionBar;


import switches.RandomBackgroundSwitchListener;

import items.ListItem;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import info.InfoPages;

import java.io.File;
import java.util.ArrayList;

import themes.CustomFontSwitchListener;
import themes.DelayedSetupRunnable;
import themes.HiltThemesFragmentBase;
import themes.PhotoPickerActivity;
import themes.PreviewRunnable;
import themes.SystemDarkThemeSwitchListener;
import themes.ThemeGridAdapter;
import themes.ThemeReviewDialogFragment;
import themes.ThemesActionListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

public final class DailyPositiveThemesFragment extends HiltThemesFragmentBase implements ThemesViewModel.ThemeListener {

    public static final Companion Companion = new Companion();

    /**
     * Set only in showThemes; read it through getAdapter, which throws while showThemes has not
     * run yet.
     */
    public AffirmationListAdapter<ListItem<?>> adapter;
    /**
     * Created in onCreateView and set to null in onDestroyView, so every method that touches the
     * views, including refreshPreview and updateSelectedCountLabel, must run between those two
     * calls.
     */
    public ThemesBindingBase binding;
    /**
     * onDestroyView requires this to be non-null: otherwise it throws
     * UninitializedPropertyAccessException before releasing the listener, the binding and the
     * pending preview post.
     */
    public AdvertisingManager advertisingManager;

    /**
     * Resolved lazily on the first getThemesViewModel call from the host activity's ViewModelStore
     * and default factory, so the instance belongs to the activity's scope and outlives this
     * fragment's view.
     */
    public final ViewModelLazy<ThemesViewModel> viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemesViewModel.class), new OwnerViewModelStoreSupplier(this), new DefaultViewModelFactorySupplier(this));
    /**
     * One instance is kept so that removeCallbacks and hasCallbacks on handler can find the
     * pending post; refreshPreview posts it 5 seconds ahead, and onPause and onDestroyView remove
     * it.
     */
    public final PreviewRunnable previewRunnable = new PreviewRunnable(this, 1);
    /**
     * Main-thread handler that carries only previewRunnable in this class, so removing that
     * runnable stops the timed preview updates.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with no parent; the view returned at the end is attached to the container by
        // the fragment manager. The inflater argument is not used, getLayoutInflater supplies one
        // instead.
        binding = new app.ui.binding.ThemesBinding(null, getLayoutInflater().inflate(R.layout.daily_positive_themes_fragment, null, false));

        binding.setViewModel(getThemesViewModel());

        boolean is_using_random = ApplicationSettingsKt.isUsingRandomBackground(requireContext());

        // Registers this fragment for the view model's theme callbacks; onDestroyView sets it back
        // to null so the activity-scoped view model does not call into a fragment without views.
        getThemesViewModel().themeListener = this;

        // When this returns true the random-background card is hidden and its switch gets neither
        // its checked state nor a listener, so random backgrounds cannot be toggled on this
        // screen.
        if(ThemeBackgrounds.shouldShowNewThemeRewards())
        {
            binding.useRandomCard.setVisibility(View.GONE);

        } else
        {
            binding.useRandomBackgroundSwitch.setChecked(is_using_random);

            binding.useRandomBackgroundSwitch.setOnCheckedChangeListener(new RandomBackgroundSwitchListener(this, 1));
        }

        boolean is_using_custom_font = ApplicationSettingsKt.isCustomFontEnabled(requireContext());

        binding.useCustomFontSwitch.setChecked(is_using_custom_font);

        binding.changeFontLayout.setVisibility(is_using_custom_font ? View.VISIBLE : View.GONE);

        if (is_using_random) {

            binding.useRandomTextView.setText(getString(R.string.label_select_random_background_images));

        } else {

            binding.useRandomTextView.setText(getString(R.string.label_selected_background));
        }

        // With random backgrounds the count label shows the selection counts; otherwise it is
        // hidden and any pending post of previewRunnable is removed.
        if (is_using_random) {

            binding.useRandomTextCountView.setVisibility(View.VISIBLE);

            updateSelectedCountLabel();

        } else {
            binding.useRandomTextCountView.setVisibility(View.GONE);

            handler.removeCallbacks(previewRunnable);
        }

        binding.useCustomFontSwitch.setOnCheckedChangeListener(new CustomFontSwitchListener(this));

        // The listener is detached before the programmatic setChecked so restoring the state does
        // not fire SystemDarkThemeSwitchListener, and it is attached again once the card
        // visibility matches.
        binding.useSystemDarkThemeSwitch.setOnCheckedChangeListener(null);

        // Checked is the inverse of isAppDarkThemeEnabled: with that flag true the switch starts
        // unchecked and the dark theme card below is visible.
        binding.useSystemDarkThemeSwitch.setChecked(!ApplicationSettingsKt.isAppDarkThemeEnabled(requireContext()));

        // The dark theme card is only shown while the system theme is not followed.
        binding.darkThemeCard.setVisibility(!binding.useSystemDarkThemeSwitch.isChecked() ? View.VISIBLE : View.GONE);

        binding.useSystemDarkThemeSwitch.setOnCheckedChangeListener(new SystemDarkThemeSwitchListener(this));

        binding.changeFontLayout.setOnClickListener(new MultiActionClickListener(this, 13));

        binding.darkThemeCard.setOnClickListener(new SwitchClickListener(this, 17));

        binding.previewCard.setOnClickListener(new ThemesActionListener(this, 1));

        binding.blueCheckBox.setOnClickListener(new WatchAdClickListener(this, 16));

        binding.yellowCheckBox.setOnClickListener(new ThemesActionListener(this, 2));

        binding.themeCard.setOnClickListener(new ActionClickListener(this, 14));

        binding.purpleCheckBox.setOnClickListener(new ClickActionListener(this, 16));

        binding.darkCheckBox.setOnClickListener(new ThemesActionListener(this, 0));

        // yellowCard gets the same listener type and argument as yellowCheckBox, so both trigger
        // the same action.
        binding.yellowCard.setOnClickListener(new ThemesActionListener(this, 2));

        // The list's own size does not depend on adapter changes, and nested scrolling is turned
        // off so the list does not take part in nested scroll events.
        binding.themeList.setHasFixedSize(true);
        binding.themeList.setNestedScrollingEnabled(false);

        // The random flag is passed by value as read at the start of this method; a change during
        // the 700 ms delay is not seen by the runnable.
        binding.getRoot().postDelayed(new DelayedSetupRunnable(this, is_using_random), 700L);

        // The title is set only when the host is a ThemesActivity that has a support action bar;
        // other hosts keep their own title.
        FragmentActivity host = requireActivity();
        if (host instanceof ThemesActivity) {
            ThemesActivity activity = (ThemesActivity) host;
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(activity.getString(R.string.menu_themes));
            }
        }

        return binding.getRoot();
    }

    /**
     * With next_status true only the count label is updated; with false the preview text is shown
     * and styled by custom font or stored theme, which refreshPreview restyles unless it returns
     * early. Every call rebuilds the tile list and replaces any earlier adapter.
     */
    public final void showThemes(boolean next_status) {

        if (next_status) {

            updateSelectedCountLabel();

        } else {
            binding.previewRandomTextView.setVisibility(View.VISIBLE);
            if (ApplicationSettingsKt.isCustomFontEnabled(requireContext())) {
                ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewRandomTextView, false);
            } else {
                ThemeBackgrounds.applyBackgroundTextStyle(requireContext(), binding.previewRandomTextView, ApplicationSettingsKt.getBackgroundTheme(requireContext()));
            }
        }

        refreshPreview();

        // Sets the tag FlexibleAdapter writes its log output under.
        eu.davidea.flexibleadapter.FlexibleAdapter.useTag("themesAdapter");

        Context context = requireContext();

        // Tile order is 1001 first, then 0 to 50, where 3 is added only on tablets; that gives 51
        // tiles on phones and 52 on tablets.
        ArrayList<ListItem<?>> list = new ArrayList<>();

        // 1001 is the user's own background image.
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 1001));

        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 0));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 1));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 2));

        if (context.getResources().getBoolean(R.bool.isTablet)) {
            list.add(new ThemeGridAdapter(context, getThemesViewModel(), 3));
        }
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 4));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 5));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 6));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 7));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 8));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 9));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 10));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 11));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 12));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 13));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 14));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 15));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 16));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 17));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 18));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 19));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 20));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 21));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 22));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 23));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 24));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 25));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 26));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 27));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 28));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 29));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 30));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 31));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 32));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 33));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 34));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 35));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 36));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 37));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 38));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 39));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 40));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 41));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 42));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 43));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 44));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 45));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 46));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 47));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 48));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 49));
        list.add(new ThemeGridAdapter(context, getThemesViewModel(), 50));


        AffirmationListAdapter<ListItem<?>> listAdapter = new AffirmationListAdapter<>(list, this, true);

        listAdapter.setAnimationOnForwardScrolling(false);

        // Stored before getAdapter is called below, since getAdapter throws while the field is
        // null.
        adapter = listAdapter;

        // Phones use 3 columns and tablets 5: 51 tiles fill 17 rows of 3, and 52 tiles fill 10
        // rows of 5 plus a last row of 2.
        int spanCount = getResources().getBoolean(R.bool.isTablet) ? 5 : 3;

        androidx.recyclerview.widget.GridLayoutManager layoutManager = new androidx.recyclerview.widget.GridLayoutManager(requireContext(), spanCount);

        binding.themeList.setLayoutManager(layoutManager);
        binding.themeList.setAdapter(getAdapter());
    }

    /**
     * The view model's selectedType holds the type shown last; it is both the input to the random
     * pick and the value compared to skip loads that would change nothing.
     */
    public final void refreshPreview() {

        Context context = requireContext();
        int randomType;

        // Handler.hasCallbacks exists only from API 29, so below that level the pending-post check
        // is skipped and each call reloads the preview and restarts the 5 second delay.
        boolean is_using_random = ApplicationSettingsKt.isUsingRandomBackground(requireContext());

        // A preview rotation is already scheduled.
        if (is_using_random && Build.VERSION.SDK_INT >= 29 && handler.hasCallbacks(previewRunnable)) {
            return;
        }

        // Random mode asks ThemeBackgrounds for a type, given the one shown now; otherwise the
        // stored background theme is used as it is.
        if (is_using_random) {
            randomType = ThemeBackgrounds.getRandomBackgroundType(requireContext(), getThemesViewModel().selectedType);

        } else {
            randomType = ApplicationSettingsKt.getBackgroundTheme(requireContext());
        }

        // Nothing to change when no background is selected, or the only selected one is already shown.
        if (is_using_random && ((getThemesViewModel().selectedType == randomType && ThemeBackgrounds.getRandomBackgroundTypeCount(requireContext(), false) == 1) || ThemeBackgrounds.getRandomBackgroundTypeCount(requireContext(), false) == 0)) {
            // Example: one background selected, selectedType 7 and pick 7 returns here; with
            // selectedType -1, as onResume sets it, the same pick 7 loads. Returning here also
            // skips the re-post at the end, so with zero or one selected background no timed
            // update is scheduled.
            return;
        }

        // Assigned before the loading branches, so if a missing own image later turns randomType
        // into 0, selectedType still holds 1001.
        getThemesViewModel().selectedType = randomType;

        // Type 0 takes the default drawable branch below, type 1 has a fixed drawable, and every
        // other type, including 1001, goes through ThemeBackgrounds or the own image file.
        if (randomType != 0) {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder;
            RequestListener<Drawable> listener;

            if (randomType == 1)
            {
                // RoundedCorners takes a radius in pixels, so 16 px corners look smaller on denser
                // screens; RESOURCE caches the transformed result on disk.
                requestBuilder = Glide.with(this).load(R.drawable.theme_first_background_themes)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                listener = new FirstThemeImageListener();
            } else {
                // The own image path is read for every type other than 0 and 1, but the file
                // becomes the source only when the type is 1001.
                String randomBackground = ApplicationSettingsKt.getOwnBackground(context);

                File backgroundFile = new File(randomBackground);
                Object backgroundSource = backgroundFile;

                // NONE keeps no disk copy, so the file at this path is decoded again on each load.
                // Execution then continues to the shared request below, which loads the same file
                // into the same view with RESOURCE caching and ThemeImageListener; Glide clears a
                // target's earlier request when a new one is started into it.
                if (backgroundFile.exists() && randomType == 1001) {
                    com.bumptech.glide.RequestBuilder<Drawable> customRequest = Glide.with(this).load(backgroundFile)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);

                    customRequest.into(binding.previewRandomImage);

                } else if (randomType == 1001) {

                    // The own background image is gone, fall back to the default theme.
                    ApplicationSettingsKt.setBackgroundThemeValue(context, 0);
                    // Resets both the stored setting and the local type, so the source below
                    // becomes the drawable for type 0 and the text is styled for type 0.
                    randomType = 0;
                }

                // Types other than 1001 map to a drawable resource id from ThemeBackgrounds; 1001
                // uses the File built above.
                Object source = randomType != 1001 ? Integer.valueOf(ThemeBackgrounds.getBackgroundDrawable(requireContext(), randomType)) : backgroundSource;

                requestBuilder = Glide.with(this).asDrawable().load(source).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                listener = new ThemeImageListener();
            }

            (requestBuilder.listener(listener)).into(binding.previewRandomImage);

        } else {

            // The old image is cleared first, so the view stays empty until the default drawable
            // arrives.
            binding.previewRandomImage.setImageDrawable(null);

            // Only exceptions thrown while building or starting the request reach the catch; Glide
            // reports load failures later through the listener, so those do not switch to the old
            // background.
            try {
                (Glide.with(this).asDrawable().load(ContextCompat.getDrawable(requireActivity(), R.drawable.background_theme_item_background))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).listener(new FallbackImageListener()).into(binding.previewRandomImage);
            } catch (Exception e) {
                binding.previewBackgroundLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_theme_item_background_old));
            }
        }

        // Runs for every path that got past the early returns; with a custom font the background
        // type is ignored for styling.
        binding.previewRandomTextView.setVisibility(View.VISIBLE);

        if (ApplicationSettingsKt.isCustomFontEnabled(requireContext())) {
            ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewRandomTextView, false);
        } else {
            ThemeBackgrounds.applyBackgroundTextStyle(requireContext(), binding.previewRandomTextView, randomType);
        }

        // With random backgrounds the preview changes every 5 seconds.
        if (ApplicationSettingsKt.isUsingRandomBackground(requireContext())) {
            // Removing before posting leaves at most one pending post, so repeated calls do not
            // stack several updates 5 seconds apart.
            handler.removeCallbacks(previewRunnable);
            handler.postDelayed(previewRunnable, 5000L);
        } else {
            handler.removeCallbacks(previewRunnable);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until showThemes has assigned the adapter; the
     * throw null after that call is never reached because the call always throws.
     */
    public final AffirmationListAdapter<ListItem<?>> getAdapter() {
        AffirmationListAdapter<ListItem<?>> affirmationListAdapter = this.adapter;

        if (affirmationListAdapter != null) {
            return affirmationListAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * The first call creates the ThemesViewModel in the activity's store; later calls, from here
     * or from other users of that store, get the same instance.
     */
    public final ThemesViewModel getThemesViewModel() {
        return (ThemesViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onPrepareOptionsMenu and onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only action_info is handled; returning false for other items lets the host and other
        // fragments handle them.
        if (item.getItemId() == R.id.action_info) {
            InfoPages.open(requireActivity(), 401);
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");

        // findItem returns null when the current menu has no info item, so the item is shown only
        // if some menu defines it.
        MenuItem info = menu.findItem(R.id.action_info);
        if (info != null) {
            info.setVisible(true);
        }
    }

    /**
     * Shows two counts from ThemeBackgrounds, with false and with true as argument, as the first
     * and second format arguments of the label. Needs binding, so it must run while the view
     * exists.
     */
    public final void updateSelectedCountLabel()
    {
        Context context = requireContext();

        int unlocked = ThemeBackgrounds.getRandomBackgroundTypeCount(context, false);
        int total = ThemeBackgrounds.getRandomBackgroundTypeCount(context, true);

        binding.useRandomTextCountView.setText(getString(R.string.label_backgrounds_selected, unlocked, total));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A separate PreviewRunnable instance posted on the list, not on handler, so removing
        // previewRunnable from handler does not cancel it.
        binding.themeList.post(new PreviewRunnable(this, 0));
        // Setting -1, which is not any tile's type, makes refreshPreview see a change even with a
        // single selected background, so the preview loads again after every resume. onPause has
        // already removed previewRunnable, so on API 29 and later the pending-post check does not
        // skip this call.
        getThemesViewModel().selectedType = -1;
        refreshPreview();

        // The flag is saved before the delayed open, so the info page is scheduled at most once
        // even if the fragment resumes again within the second.
        if (!ApplicationSettingsKt.getPreferences(requireContext()).getBoolean("PREFERENCES_FIRST_THEME_INFO_SHOWN", false)) {
            ApplicationSettingsKt.saveBoolean(requireContext(), "PREFERENCES_FIRST_THEME_INFO_SHOWN", true);

            // isAdded is checked because the fragment may be detached during the 1 second delay,
            // and requireActivity would then throw.
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (isAdded()) InfoPages.open(requireActivity(), 401); }, 1000L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the preview rotation while the fragment is in this state; onResume starts it again
        // through refreshPreview.
        handler.removeCallbacks(previewRunnable);
    }

    @Override
    public final void onDestroyView() {

        // The cleanup below runs only when advertisingManager is set; otherwise an exception is
        // thrown and super.onDestroyView is not reached.
        if (advertisingManager != null) {
            getThemesViewModel().themeListener = null;
            binding.setViewModel(null);
            handler.removeCallbacks(previewRunnable);

            // From here on any use of binding throws NullPointerException until onCreateView runs
            // again.
            binding = null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("advertisingManager");
            throw null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onThemeUpdated() {
        // onThemeUpdated and onReset do the same: with a PhotoPickerActivity host they clear the
        // setup in the activity's SetupHostViewModel, then ask that activity for storage
        // permission; with any other host nothing happens.
        if (requireActivity() instanceof PhotoPickerActivity) {
            new ViewModelProvider(requireActivity()).get(SetupHostViewModel.class).setSetup(null);
            ((PhotoPickerActivity) requireActivity()).requestStoragePermission();
        }
    }

    @Override
    public final void onReset() {
        if (requireActivity() instanceof PhotoPickerActivity) {
            new ViewModelProvider(requireActivity()).get(SetupHostViewModel.class).setSetup(null);
            ((PhotoPickerActivity) requireActivity()).requestStoragePermission();
        }
    }

    @Override
    public final void onStepChanged(int step) {
        // The step becomes the dialog's background argument and part of its tag: step 12 gives
        // background 12 and the tag background 12, so each step has its own tag in the parent
        // fragment manager.
        ThemeReviewDialogFragment dialog = new ThemeReviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("background", step);
        dialog.setArguments(bundle);
        dialog.show(getParentFragmentManager(), "background " + step);
    }

    @Override
    public final void onThemesLoaded() {
        // Refreshes the preview and count label once the view model reports its themes loaded,
        // then posts a PreviewRunnable on the list as onResume does.
        refreshPreview();
        updateSelectedCountLabel();
        binding.themeList.post(new PreviewRunnable(this, 0));
    }
}
