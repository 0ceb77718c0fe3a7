/*
 * Describes one tile of the background-theme grid for a single background type. The ListItem base
 * takes its layout id, builds a ThemeItemHolder through createViewHolder, then calls
 * bindViewHolder to fill it. Each bind reads settings through ApplicationSettingsKt and
 * ThemeBackgrounds, so a tile shows the current font, lock, random-background and selected-theme
 * state rather than anything stored in the item. Types 0, 1001 and 1 are handled apart; every
 * other type goes through bindBackground, which loads the drawable with Glide and wires a
 * ThemeSelectClickListener.
 */
package themes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickActionListener;
import app.listeners.MultiActionClickListener;
import app.theme.ThemeBackgrounds;
import app.question.SwitchCheckListener;
import app.advertiser.WatchAdClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;
import androidx.core.content.ContextCompat;
import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ApplicationSettingsKt;
import app.listeners3.SwitchClickListener;
import adapters.AffirmationListAdapter;
import items.ListItem;
import viewholders.ItemViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class ThemeGridAdapter extends ListItem<RecyclerView.ViewHolder> {
    /**
     * Checked non-null in the constructor; bindViewHolder only uses it as a guard before computing
     * the checkbox state.
     */
    public final ThemesViewModel viewModel;
    /**
     * Identifies the tile; it selects the branch in bindViewHolder, is passed to the click
     * listeners, and alone decides equals and hashCode.
     */
    public final int backgroundType;
    /**
     * Used for every settings lookup, resource lookup and Glide request; the constructor does not
     * check it for null.
     */
    public final Context context;

    /**
     * Caches the tile's child views once per holder so each rebind reuses them instead of
     * searching the view tree again.
     */
    public final class ThemeItemHolder extends ItemViewHolder {
        public final View lockedItem;
        public final View selectedItem;
        public final MaterialCheckBox themeSelectedCheckBox;
        public final TextView backgroundText;
        public final ImageView backgroundImage;
        public final ImageButton editButton;
        public final MaterialTextView addBackgroundButton;

        /**
         * Each lookup is checked right away, so a layout missing any of the seven ids fails here
         * with a NullPointerException naming that id, rather than later during binding.
         */
        public ThemeItemHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            View textView = view.findViewById(R.id.backgroundText);
            Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.backgroundText)");
            this.backgroundText = (TextView) textView;
            View imageView = view.findViewById(R.id.backgroundImage);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.backgroundImage)");
            this.backgroundImage = (ImageView) imageView;
            View editButtonView = view.findViewById(R.id.editButton);
            Intrinsics.checkNotNullExpressionValue(editButtonView, "view.findViewById(R.id.editButton)");
            this.editButton = (ImageButton) editButtonView;
            View addButtonView = view.findViewById(R.id.addBackgroundButton);
            Intrinsics.checkNotNullExpressionValue(addButtonView, "view.findViewById(R.id.addBackgroundButton)");
            this.addBackgroundButton = (MaterialTextView) addButtonView;
            View checkBoxView = view.findViewById(R.id.themeSelectedCheckBox);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "view.findViewById(R.id.themeSelectedCheckBox)");
            this.themeSelectedCheckBox = (MaterialCheckBox) checkBoxView;
            View selectedView = view.findViewById(R.id.selectedItem);
            Intrinsics.checkNotNullExpressionValue(selectedView, "view.findViewById(R.id.selectedItem)");
            this.selectedItem = selectedView;
            View lockedView = view.findViewById(R.id.lockedItem);
            Intrinsics.checkNotNullExpressionValue(lockedView, "view.findViewById(R.id.lockedItem)");
            this.lockedItem = lockedView;
        }
    }

    /**
     * Throws if themesViewModel is null; context and backgroundType are stored as given.
     */
    public ThemeGridAdapter(Context context, ThemesViewModel themesViewModel, int backgroundType) {
        Intrinsics.checkNotNullParameter(themesViewModel, "model");
        this.context = context;
        this.viewModel = themesViewModel;
        this.backgroundType = backgroundType;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.theme_grid_item;
    }

    /**
     * Two items are equal whenever they share a backgroundType, whatever their context or view
     * model, so the list treats them as the same tile.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ThemeGridAdapter) && this.backgroundType == ((ThemeGridAdapter) obj).backgroundType;
    }

    /**
     * Returns the type itself, which keeps hashCode consistent with equals: equal types give equal
     * hashes.
     */
    @Override
    public final int hashCode() {
        return this.backgroundType;
    }

    /**
     * The returned holder is the one bindViewHolder later casts back to ThemeItemHolder.
     */
    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ThemeItemHolder(view, adapter);
    }

    /**
     * Fills a recycled holder in three passes: text style, overlays and checkbox, then per-type
     * label, image and clicks. Because a holder may carry state from another type, each pass sets
     * visibility and text attributes again rather than relying on defaults. The payloads list is
     * only checked for null.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> list) {
        int backgroundRes;
        View view;
        ThemeItemHolder themeItemHolder = (ThemeItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(themeItemHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // With the custom font on, types 0 and 1001 get applyTextStyle with true and size 18 on
        // tablets or 14 otherwise; other types get a single marquee line.
        boolean customFontEnabled = ApplicationSettingsKt.isCustomFontEnabled(this.context);
        // Default size reused for type 0 and for 1001 without a file; on phones it drops to 14.
        float f = 18.0f;
        if (customFontEnabled) {
            if (this.backgroundType == 1001 || this.backgroundType == 0) {
                boolean isTablet = this.context.getResources().getBoolean(R.bool.isTablet);
                float textSize = isTablet ? 18.0f : 14.0f;
                ThemeBackgrounds.applyTextStyle(this.context, themeItemHolder.backgroundText, true);
                themeItemHolder.backgroundText.setTextSize(textSize);
            } else {
                ThemeBackgrounds.applyTextStyle(this.context, themeItemHolder.backgroundText, false);
                themeItemHolder.backgroundText.setSingleLine(true);
                themeItemHolder.backgroundText.setMaxLines(1);
                themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        } else if (this.backgroundType == 1001 || this.backgroundType == 0) {
            // Without the custom font, types 0 and 1001 get two lines ending in an ellipsis at
            // size 16 on tablets or 14 otherwise. On a tablet, type 0 ends at 18, because the type
            // 0 branch later overwrites the 16 with f.
            boolean isTablet = this.context.getResources().getBoolean(R.bool.isTablet);
            float textSize = isTablet ? 16.0f : 14.0f;
            ThemeBackgrounds.applyBackgroundTextStyle(this.context, themeItemHolder.backgroundText, this.backgroundType);
            themeItemHolder.backgroundText.setSingleLine(false);
            themeItemHolder.backgroundText.setMaxLines(2);
            themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.END);
            themeItemHolder.backgroundText.setTextSize(textSize);
            themeItemHolder.backgroundText.setTextColor(ThemeBackgrounds.getBackgroundTextColor(this.context));
        } else {
            ThemeBackgrounds.applyBackgroundTextStyle(this.context, themeItemHolder.backgroundText, this.backgroundType);
            themeItemHolder.backgroundText.setSingleLine(true);
            themeItemHolder.backgroundText.setMaxLines(1);
            themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        // In rewards mode the selectedItem and lockedItem overlays replace the checkbox, which is
        // hidden; otherwise both overlays are hidden and the checkbox shows.
        if (ThemeBackgrounds.shouldShowNewThemeRewards()) {
            if (ApplicationSettingsKt.isRandomBackgroundTheme(this.context, this.backgroundType)) {
                View selectedItem = themeItemHolder.selectedItem;
                Context context3 = this.context;
                int type = this.backgroundType;
                // Types 18 and 30 get theme_grid_checked_item_bg as the selection background;
                // every other random-set type gets primary_button_background_selector.
                if (!(type == 18 || type == 30)) {
                    backgroundRes = R.drawable.primary_button_background_selector;
                } else {
                    backgroundRes = R.drawable.theme_grid_checked_item_bg;
                }
                selectedItem.setBackground(ContextCompat.getDrawable(context3, backgroundRes));
            }
            // A locked tile shows lockedItem and hides selectedItem; an unlocked one shows
            // selectedItem only if its type is in the random-background set and hides lockedItem.
            // The shared view variable holds whichever overlay must be hidden.
            if (ThemeBackgrounds.isBackgroundLocked(this.context, this.backgroundType)) {
                themeItemHolder.lockedItem.setVisibility(View.VISIBLE);
                view = themeItemHolder.selectedItem;
            } else {
                themeItemHolder.selectedItem.setVisibility(ApplicationSettingsKt.isRandomBackgroundTheme(this.context, this.backgroundType) ? View.VISIBLE : View.GONE);
                view = themeItemHolder.lockedItem;
            }
            view.setVisibility(View.GONE);
            themeItemHolder.themeSelectedCheckBox.setVisibility(View.GONE);
        } else {
            themeItemHolder.lockedItem.setVisibility(View.GONE);
            themeItemHolder.selectedItem.setVisibility(View.GONE);
            themeItemHolder.themeSelectedCheckBox.setVisibility(View.VISIBLE);
        }
        // Both buttons start GONE on every bind; only the type 1001 branch shows one of them
        // again.
        themeItemHolder.editButton.setVisibility(View.GONE);
        themeItemHolder.addBackgroundButton.setVisibility(View.GONE);
        int type = this.backgroundType;
        // 0 is the theme's own background color, 1001 the user's own background image
        if (type == 0) {
            // Label text fits two lines; size is 18 on tablets and 14 on phones through f.
            themeItemHolder.backgroundText.setText(this.context.getString(R.string.label_use_theme_background_color));
            themeItemHolder.backgroundText.setSingleLine(false);
            boolean isTablet = this.context.getResources().getBoolean(R.bool.isTablet);
            if (!isTablet) {
                f = 14.0f;
            }
            themeItemHolder.backgroundText.setTextSize(f);
            themeItemHolder.backgroundText.setSingleLine(false);
            themeItemHolder.backgroundText.setMaxLines(2);
            themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.END);
            // If loading the drawable throws, the tile falls back to
            // background_theme_item_background_old and gets a WatchAdClickListener instead of a
            // ThemesClickListener.
            try {
                themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_theme_item_background));
                themeItemHolder.backgroundImage.setOnClickListener(new ThemesClickListener(this, 0));
            } catch (Exception unused) {
                themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_theme_item_background_old));
                themeItemHolder.backgroundImage.setOnClickListener(new WatchAdClickListener(this, 17));
            }
        } else {
            if (type == 1001) {
                // The saved path decides the branch: a non-empty path to an existing file shows
                // the picture, while an empty path or a missing file shows the add-background
                // prompt.
                String ownBackground = ApplicationSettingsKt.getOwnBackground(this.context);
                File file = new File(ownBackground);
                if (ownBackground.length() > 0 && file.exists()) {
                    themeItemHolder.backgroundText.setText(this.context.getString(R.string.label_use_theme_background_abc));
                    themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    themeItemHolder.backgroundText.setSingleLine(true);
                    if (ApplicationSettingsKt.isCustomFontEnabled(this.context)) {
                        ThemeBackgrounds.applyTextStyle(this.context, themeItemHolder.backgroundText, false);
                    } else {
                        ThemeBackgrounds.applyBackgroundTextStyle(this.context, themeItemHolder.backgroundText, this.backgroundType);
                    }
                    themeItemHolder.addBackgroundButton.setVisibility(View.GONE);
                    // Overlay visibility is set again for this branch; in rewards mode lockedItem
                    // keeps the state set above.
                    if (ThemeBackgrounds.shouldShowNewThemeRewards()) {
                        themeItemHolder.selectedItem.setVisibility(ApplicationSettingsKt.isRandomBackgroundTheme(this.context, this.backgroundType) ? View.VISIBLE : View.GONE);
                        themeItemHolder.themeSelectedCheckBox.setVisibility(View.GONE);
                    } else {
                        themeItemHolder.selectedItem.setVisibility(View.GONE);
                        themeItemHolder.themeSelectedCheckBox.setVisibility(View.VISIBLE);
                    }
                    // CenterCrop runs before RoundedCorners(16), so corners are rounded on the
                    // cropped image; RESOURCE caches the transformed result on disk.
                    ImageView imageView = themeItemHolder.backgroundImage;
                    (Glide.with(this.context).load(file)
                            .apply(new RequestOptions().dontAnimate().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
                    // Clicking the picture passes type 1001 to ThemeSelectClickListener, and the
                    // visible edit button gets a ClickActionListener.
                    themeItemHolder.backgroundImage.setOnClickListener(new ThemeSelectClickListener(this, this.backgroundType));
                    themeItemHolder.editButton.setVisibility(View.VISIBLE);
                    view = themeItemHolder.editButton;
                    view.setOnClickListener(new ClickActionListener(this, 17));
                } else {
                    // No usable file: the tile shows a two-line label, hides the checkbox and edit
                    // button, and offers the add button wired to a ThemesClickListener.
                    themeItemHolder.backgroundText.setText(this.context.getString(R.string.label_use_own_background));
                    themeItemHolder.backgroundText.setSingleLine(false);
                    themeItemHolder.backgroundText.setMaxLines(2);
                    themeItemHolder.backgroundText.setEllipsize(TextUtils.TruncateAt.END);
                    boolean isTablet = this.context.getResources().getBoolean(R.bool.isTablet);
                    if (!isTablet) {
                        f = 14.0f;
                    }
                    themeItemHolder.backgroundText.setTextSize(f);
                    themeItemHolder.themeSelectedCheckBox.setVisibility(View.GONE);
                    themeItemHolder.editButton.setVisibility(View.GONE);
                    try {
                        themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_theme_item_background));
                    } catch (Exception unused2) {
                        themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_theme_item_background_old));
                    }
                    themeItemHolder.addBackgroundButton.setVisibility(View.VISIBLE);
                    view = themeItemHolder.addBackgroundButton;
                    view.setOnClickListener(new ThemesClickListener(this, 1));
                }
            } else if (type != 1) {
                // Any type other than 0, 1 or 1001 takes its drawable from
                // ThemeBackgrounds.getBackgroundDrawable.
                ImageView backgroundImage = themeItemHolder.backgroundImage;
                Context context4 = this.context;
                bindBackground(backgroundImage, ThemeBackgrounds.getBackgroundDrawable(context4, type), this.backgroundType);
            } else if (ApplicationSettingsKt.getThemeName(this.context) != 3) {
                ImageView backgroundImage2 = themeItemHolder.backgroundImage;
                bindBackground(backgroundImage2, R.drawable.theme_first_background_themes, this.backgroundType);
            } else {
                // When getThemeName is 3, the tile shows black_theme_item_background; if that
                // lookup throws, the old drawable with a SwitchClickListener is used instead.
                try {
                    themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.black_theme_item_background));
                    themeItemHolder.backgroundImage.setOnClickListener(new MultiActionClickListener(this, 14));
                } catch (Exception unused3) {
                    themeItemHolder.backgroundImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_theme_item_background_old));
                    themeItemHolder.backgroundImage.setOnClickListener(new SwitchClickListener(this, 18));
                }
            }
        }
        // Type number is appended, so a type 1001 tile reads "Background 1001" and its box
        // "Checkbox 1001".
        themeItemHolder.backgroundImage.setContentDescription("Background " + this.backgroundType);
        themeItemHolder.themeSelectedCheckBox.setContentDescription("Checkbox " + this.backgroundType);
        MaterialCheckBox checkBox = themeItemHolder.themeSelectedCheckBox;
        ThemesViewModel themesViewModel = this.viewModel;
        // In random-background mode a tile is checked when its type is in the random set;
        // otherwise only the tile whose type equals the stored background theme is checked.
        boolean isChecked = false;
        if (themesViewModel != null) {
            if (ApplicationSettingsKt.isUsingRandomBackground(this.context)) {
                isChecked = ApplicationSettingsKt.isRandomBackgroundTheme(this.context, this.backgroundType);
            } else if (this.backgroundType == ApplicationSettingsKt.getBackgroundTheme(this.context)) {
                isChecked = true;
            }
        }
        // Clearing the listener first stops the listener from an earlier bind of this recycled
        // holder from firing on the programmatic setChecked; the new listener is attached only
        // afterwards.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        themeItemHolder.themeSelectedCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
    }

    /**
     * drawableRes is the drawable resource to show; type is the background type handed to the click
     * listener.
     */
    public final void bindBackground(ImageView imageView, int drawableRes, int type) {
        // The click listener is set before Glide starts loading; the image uses the same crop,
        // rounded corners and RESOURCE disk caching as the type 1001 file tile.
        Context context2 = this.context;
        imageView.setOnClickListener(new ThemeSelectClickListener(this, type));
        (Glide.with(context2).load(drawableRes)
                .apply(new RequestOptions().dontAnimate().transform(new CenterCrop(), new RoundedCorners(16))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
    }
}
