/*
 * Maps saved user settings and numeric background types to Android resources, and applies fonts,
 * colors, sizes and shadows to views. Every method is static and keeps no state of its own; each
 * call reads the current settings again through ApplicationSettingsKt, so a changed setting takes
 * effect on the next call. Background types run from 0 to 50, plus 1001 for the user's own photo.
 * The same numbers feed the random picker, the drawable lookup, getFontStyle, isShadowBackground
 * and applyBackgroundTextStyle, so a new background type must be added to each of them. The
 * text-styling methods set a style first and then override color, size and shadow on top of it.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.ranges.RangesKt;
import logging.Logger2;
import androidx.core.widget.TextViewCompat;
import app.util2.ApplicationSettingsKt;

import java.io.File;
import java.util.ArrayList;

public final class ThemeBackgrounds {

    /**
     * Picks the app bar image from the theme number. It leaves the view untouched when the app
     * dark theme is on with theme 3, or when the app dark theme is off but the system is in night
     * mode. Theme 0 shows the challenges image when challengesImage is set, otherwise the main
     * image. Theme 1 does the same by falling through to the final line. Theme 2 always shows
     * appbar_random_new, whatever the flag. Any other theme number also returns without changing
     * the current image.
     */
    public static final void setAppBarImage(Context context, boolean challengesImage, ImageView appBar) {
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(context) && ApplicationSettingsKt.getThemeName(context) == 3
                || !ApplicationSettingsKt.isAppDarkThemeEnabled(context) && isDarkMode(context)) {
            return;
        }

        int themeName = ApplicationSettingsKt.getThemeName(context);
        if (themeName != 0) {
            if (themeName != 1) {
                if (themeName != 2) {
                    return;
                }
                appBar.setImageResource(R.drawable.appbar_random_new);
                return;
            }
            if (challengesImage) {
                appBar.setImageResource(R.drawable.appbar_challenges_purple_blue);
                return;
            }
        } else {
            // For theme 0 with challengesImage set, this image is replaced at once by the
            // challenges image two lines below, so only the challenges image stays.
            appBar.setImageResource(R.drawable.appbar_purple_blue_main);
            if (challengesImage) {
                appBar.setImageResource(R.drawable.appbar_challenges_purple_blue);
                return;
            }
        }
        // Reached by theme 1 without challengesImage and by theme 0 without challengesImage; theme
        // 0 has already set this image, so setting it again does no harm.
        appBar.setImageResource(R.drawable.appbar_purple_blue_main);
    }

    /**
     * Returns one background type chosen at random from those the user enabled for random
     * rotation, and avoids repeating last when there is more than one choice. Pass -1 as last when
     * there is no previous background to avoid. With no types enabled it falls back to 0, and with
     * exactly one it returns that one even if it equals last.
     */
    public static final int getRandomBackgroundType(Context context, int last) {
        ArrayList<Integer> list = new ArrayList<>();
        // 1001 is the user's own photo, only usable while the file still exists
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 1001)) {
            String ownBackground = ApplicationSettingsKt.getOwnBackground(context);
            File file = new File(ownBackground);
            // The path comes from settings and is checked on disk on every call, so a deleted
            // photo drops out of the choices without changing the setting.
            if (file.exists()) list.add(1001);
        }
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 0)) list.add(0);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 1)) list.add(1);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 2)) list.add(2);
        // Type 3 can only be offered when the isTablet resource is true; on other devices it is
        // skipped even if it is enabled.
        if (context.getResources().getBoolean(R.bool.isTablet) && ApplicationSettingsKt.isRandomBackgroundTheme(context, 3)) list.add(3);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 4)) list.add(4);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 5)) list.add(5);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 6)) list.add(6);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 7)) list.add(7);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 8)) list.add(8);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 9)) list.add(9);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 10)) list.add(10);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 11)) list.add(11);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 12)) list.add(12);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 13)) list.add(13);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 14)) list.add(14);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 15)) list.add(15);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 16)) list.add(16);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 17)) list.add(17);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 18)) list.add(18);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 19)) list.add(19);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 20)) list.add(20);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 21)) list.add(21);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 22)) list.add(22);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 23)) list.add(23);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 24)) list.add(24);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 25)) list.add(25);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 26)) list.add(26);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 27)) list.add(27);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 28)) list.add(28);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 29)) list.add(29);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 30)) list.add(30);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 31)) list.add(31);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 32)) list.add(32);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 33)) list.add(33);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 34)) list.add(34);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 35)) list.add(35);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 36)) list.add(36);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 37)) list.add(37);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 38)) list.add(38);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 39)) list.add(39);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 40)) list.add(40);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 41)) list.add(41);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 42)) list.add(42);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 43)) list.add(43);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 44)) list.add(44);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 45)) list.add(45);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 46)) list.add(46);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 47)) list.add(47);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 48)) list.add(48);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 49)) list.add(49);
        if (ApplicationSettingsKt.isRandomBackgroundTheme(context, 50)) list.add(50);

        // An empty list would make the random index range empty, so this early return of type 0
        // must stay ahead of the draw below.
        if (list.size() < 1) {
            Logger2.log("getRandomBackgroundType empty list, 0");
            return 0;
        }
        // With a single entry, the redraw loop below could never finish if that entry equaled
        // last, so this case returns before the loop is reached.
        if (list.size() == 1) {
            Logger2.log("getRandomBackgroundType just one, " + list);
            return list.get(0);
        }

        int randomBackground;
        if (last != -1) {
            // pick again until the result differs from the previous background
            do {
                // The list holds distinct types and has at least two entries here, so at least one
                // index gives a value other than last and the loop ends. For example, with list
                // [0, 4, 9] and last 4, drawing index 1 is rejected and drawn again, while index 0
                // or 2 is kept.
                randomBackground = RangesKt.random(CollectionsKt.getIndices(list), kotlin.random.Random.Default);
            } while (list.get(randomBackground) == last);
        } else {
            randomBackground = RangesKt.random(CollectionsKt.getIndices(list), kotlin.random.Random.Default);
        }
        // The logged second value is the list index, not the background type that is returned.
        Logger2.log("getRandomBackgroundType " + last + ", " + randomBackground);
        return list.get(randomBackground);
    }

    /**
     * Applies the user's custom font choices to textView, but only when custom fonts are enabled
     * in the application context's settings; otherwise the view keeps whatever style it already
     * had. The style is set first because a text appearance can carry its own color and size, and
     * the color, size and shadow steps that follow overwrite those values. setConstraint only
     * changes the shadow offset.
     */
    public static final void applyTextStyle(Context context, TextView textView, boolean setConstraint) {
        if (ApplicationSettingsKt.isCustomFontEnabled(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
            // The default "Pacifico" is used when the preference is unset. A stored name that
            // matches no case leaves the current appearance in place, yet color, size and shadow
            // are still applied.
            String textStyle = ApplicationSettingsKt.getString2(context, "PREFERENCES_USE_CURSIVE_FONT", "Pacifico");
            switch (textStyle) {
                case "AudioWide":
                    TextViewCompat.setTextAppearance(textView, R.style.Audiowide);
                    break;
                case "Italic":
                    TextViewCompat.setTextAppearance(textView, R.style.Italic);
                    break;
                case "TitanOne":
                    TextViewCompat.setTextAppearance(textView, R.style.TitanOne);
                    break;
                case "Cursive":
                    TextViewCompat.setTextAppearance(textView, R.style.CursiveBolt);
                    break;
                case "PermanentMarker":
                    TextViewCompat.setTextAppearance(textView, R.style.PermanentMarker);
                    break;
                case "Niconne":
                    TextViewCompat.setTextAppearance(textView, R.style.Niconne);
                    break;
                case "RockSalt":
                    TextViewCompat.setTextAppearance(textView, R.style.Rock_Salt);
                    break;
                case "Rye":
                    TextViewCompat.setTextAppearance(textView, R.style.Rye);
                    break;
                case "Unna":
                    TextViewCompat.setTextAppearance(textView, R.style.Unna);
                    break;
                case "Pacifico":
                    TextViewCompat.setTextAppearance(textView, R.style.Pacifico);
                    break;
                case "RegularMontserrat":
                    TextViewCompat.setTextAppearance(textView, R.style.Regular_Montserrat);
                    break;
                case "Condensed":
                    TextViewCompat.setTextAppearance(textView, R.style.Condensed);
                    break;
                case "Orbitron":
                    TextViewCompat.setTextAppearance(textView, R.style.OrbitronBold);
                    break;
                case "MontserratBlack":
                    TextViewCompat.setTextAppearance(textView, R.style.Montserrat_Black);
                    break;
                case "YellowTail":
                    TextViewCompat.setTextAppearance(textView, R.style.Yellowtail);
                    break;
                case "HennyPenny":
                    TextViewCompat.setTextAppearance(textView, R.style.HennyPenny);
                    break;
                case "Casual":
                    TextViewCompat.setTextAppearance(textView, R.style.Casual);
                    break;
                case "Griffy":
                    TextViewCompat.setTextAppearance(textView, R.style.Griffy);
                    break;
                default:
                    break;
            }

            // Any value other than the eight listed names, including the "white" default, ends in
            // the default branch and gives white text.
            String color = ApplicationSettingsKt.getString2(context, "PREFERENCES_FONT_COLOR", "white");
            switch (color) {
                case "black":
                    textView.setTextColor(Color.BLACK);
                    break;
                case "blue":
                    textView.setTextColor(Color.BLUE);
                    break;
                case "red":
                    textView.setTextColor(Color.RED);
                    break;
                case "green":
                    textView.setTextColor(Color.GREEN);
                    break;
                case "yellow":
                    textView.setTextColor(Color.YELLOW);
                    break;
                case "magenta":
                    textView.setTextColor(Color.MAGENTA);
                    break;
                case "cyan":
                    textView.setTextColor(Color.CYAN);
                    break;
                case "gray":
                    textView.setTextColor(Color.GRAY);
                    break;
                default:
                    textView.setTextColor(Color.WHITE);
                    break;
            }

            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            // These four styles get larger sizes only for font size settings 0 and 1; settings 2
            // and 3 ignore this flag.
            boolean largeFont = textStyle.equals("Cursive") || textStyle.equals("Niconne")
                    || textStyle.equals("Unna") || textStyle.equals("YellowTail");
            // Sizes are passed to setTextSize(float), which reads them as scaled pixels. For
            // example, font size 1 with "Unna" on a phone gives 34, while "Rye" on a tablet gives
            // 32. Setting 3 gives 78 on a tablet and 58 on a phone, and any unknown setting gives
            // 28.
            int fontSize = ApplicationSettingsKt.getFontSize(context);
            switch (fontSize) {
                case 0:
                    if (largeFont) {
                        textView.setTextSize(isTablet ? 30F : 26F);
                    } else {
                        textView.setTextSize(isTablet ? 24F : 18F);
                    }
                    break;
                case 1:
                    if (largeFont) {
                        textView.setTextSize(isTablet ? 40F : 34F);
                    } else {
                        textView.setTextSize(isTablet ? 32F : 28F);
                    }
                    break;
                case 2:
                    textView.setTextSize(!isTablet ? 48F : 58F);
                    break;
                case 3:
                    textView.setTextSize(isTablet ? 78F : 58F);
                    break;
                default:
                    textView.setTextSize(28F);
                    break;
            }

            if (ApplicationSettingsKt.isTextShadowEnabled(context)) {
                // The shadow color uses the same name table as the text color, so an unknown name
                // here also gives white rather than the "black" default.
                String shadowColor = ApplicationSettingsKt.getString2(context, "PREFERENCES_FONT_SHADOW_COLOR", "black");
                int intColor;
                switch (shadowColor) {
                    case "black":
                        intColor = Color.BLACK;
                        break;
                    case "blue":
                        intColor = Color.BLUE;
                        break;
                    case "red":
                        intColor = Color.RED;
                        break;
                    case "green":
                        intColor = Color.GREEN;
                        break;
                    case "yellow":
                        intColor = Color.YELLOW;
                        break;
                    case "magenta":
                        intColor = Color.MAGENTA;
                        break;
                    case "cyan":
                        intColor = Color.CYAN;
                        break;
                    case "gray":
                        intColor = Color.GRAY;
                        break;
                    default:
                        intColor = Color.WHITE;
                        break;
                }

                float dxDy;
                // The offset grows with the font size setting and is one step larger on phones
                // than on tablets. For example, setting 2 gives 3 on a phone and 2 on a tablet,
                // and setting 0 gives 1 on either.
                switch (ApplicationSettingsKt.getFontSize(context)) {
                    case 3:
                        dxDy = context.getResources().getBoolean(R.bool.isTablet) ? 3F : 4F;
                        break;
                    case 2:
                        dxDy = context.getResources().getBoolean(R.bool.isTablet) ? 2F : 3F;
                        break;
                    case 1:
                        dxDy = context.getResources().getBoolean(R.bool.isTablet) ? 1F : 2F;
                        break;
                    case 0:
                        dxDy = 1F;
                        break;
                    default:
                        dxDy = 28F;
                        break;
                }
                // This is the reverse of applyBackgroundTextStyle, where tablets get the larger
                // radius of 2.
                float radius = context.getResources().getBoolean(R.bool.isTablet) ? 1F : 2F;
                // Both offsets are negated, so the shadow falls up and to the left of the text.
                // With setConstraint it is always (-2, -2). Otherwise it follows dxDy: for
                // example, font size 3 on a phone gives radius 2 and offset (-4, -4).
                if (setConstraint) {
                    textView.setShadowLayer(radius, -2F, -2F, intColor);
                } else {
                    textView.setShadowLayer(radius, 0 - dxDy, 0 - dxDy, intColor);
                }

            } else {
                // A radius of 0 removes the shadow layer, so turning the setting off also clears a
                // shadow left by an earlier call on the same view.
                textView.setShadowLayer(0F, 0F, 0F, Color.BLACK);
            }

        }
    }

    /**
     * Styles text that is drawn over the background of the given type, without reading any of the
     * user's font settings. The font comes from getFontStyle, and a shadow is added only for types
     * that isShadowBackground accepts. The text is then white, except that type 0, the plain theme
     * color, gets no shadow and the theme's own text color. For example, type 22 gets a red shadow
     * offset by (-2, -2), with radius 2 on a tablet and 1 on a phone.
     */
    public static final void applyBackgroundTextStyle(Context context, TextView textView, int backgroundType) {
        // Applied before the color and shadow calls below so that anything the style carries is
        // overwritten by them.
        TextViewCompat.setTextAppearance(textView, getFontStyle(backgroundType));
        if (!isShadowBackground(backgroundType)) {
            textView.setShadowLayer(0F, 0F, 0F, Color.WHITE);
        } else {
            int shadow;
            switch (backgroundType) {
                case 9:
                case 17:
                case 22:
                    shadow = Color.RED;
                    break;
                case 13:
                case 23:
                case 24:
                case 25:
                case 31:
                    shadow = Color.BLUE;
                    break;
                case 27:
                    shadow = Color.GREEN;
                    break;
                case 11:
                case 19:
                case 34:
                    shadow = Color.MAGENTA;
                    break;
                default:
                    shadow = Color.BLACK;
                    break;
            }
            float radius = context.getResources().getBoolean(R.bool.isTablet) ? 2F : 1F;
            textView.setShadowLayer(radius, -2F, -2F, shadow);
        }

        // The white color must be set after the text appearance, because the style could otherwise
        // leave a different color in place.
        textView.setTextColor(Color.WHITE);
        // This branch runs last so that it overrides the white color and any shadow set above for
        // the plain-color background.
        if (backgroundType == 0) {
            textView.setShadowLayer(0F, 0F, 0F, Color.WHITE);
            textView.setTextColor(getBackgroundTextColor(context));
        }
    }

    /**
     * Returns a resource ID for the given background type. The ID names a color for type 0 and a
     * drawable for every other type, so callers must handle both kinds. Type 0 depends on the
     * current theme number, and each of types 1 to 48 and 50 has its own drawable. Type 49 and any
     * type without a case, including 1001 and negative values, return theme_bg_new_11.
     */
    public static final int getBackgroundDrawable(Context context, int backgroundType) {
        switch (backgroundType) {
            case 0:
                switch (ApplicationSettingsKt.getThemeName(context)) {
                    case 0:
                        return R.color.purple_background;
                    case 1:
                        return R.color.blue_background;
                    case 2:
                        return R.color.yellow_background;
                    case 3:
                        return R.color.dark_theme_on_surface;
                    default:
                        return R.color.purple_500;
                }
            case 1: return R.drawable.theme_first_background;
            case 2: return R.drawable.theme_second_background;
            case 3: return R.drawable.theme_third_background;
            case 4: return R.drawable.theme_fourth_background;
            case 5: return R.drawable.theme_fifth_background;
            case 6: return R.drawable.theme_sixth_background;
            case 7: return R.drawable.theme_seventh_background;
            case 8: return R.drawable.theme_eight_background;
            case 9: return R.drawable.theme_new_lyijykyna2;
            case 10: return R.drawable.dog_theme;
            case 11: return R.drawable.theme_new_sydan_book;
            case 12: return R.drawable.rose_theme;
            case 13: return R.drawable.tree_theme;
            case 14: return R.drawable.tree2_theme;
            case 15: return R.drawable.theme_bg_part2_1;
            case 16: return R.drawable.theme_bg_part2_2;
            case 17: return R.drawable.theme_bg_part2_3;
            case 18: return R.drawable.theme_bg_part2_4;
            case 19: return R.drawable.theme_bg_part2_5;
            case 20: return R.drawable.theme_bg_part2_6;
            case 21: return R.drawable.theme_bg_part2_7;
            case 22: return R.drawable.theme_bg_part2_8;
            case 23: return R.drawable.theme_bg_part2_9;
            case 24: return R.drawable.theme_bg_part2_24;
            case 25: return R.drawable.theme_bg_part2_11;
            case 26: return R.drawable.theme_bg_part2_12;
            case 27: return R.drawable.theme_bg_part2_13;
            case 28: return R.drawable.theme_bg_part2_14;
            case 29: return R.drawable.theme_bg_part2_15;
            case 30: return R.drawable.theme_bg_part2_16;
            case 31: return R.drawable.theme_bg_part2_17;
            case 32: return R.drawable.theme_bg_part2_18;
            case 33: return R.drawable.theme_bg_part2_19;
            case 34: return R.drawable.theme_bg_part2_20;
            case 35: return R.drawable.theme_bg_part2_21;
            case 36: return R.drawable.theme_bg_part2_22;
            case 37: return R.drawable.theme_bg_part2_23;
            case 38: return R.drawable.theme_bg_part2_10;
            case 39: return R.drawable.theme_bg_new_1;
            case 40: return R.drawable.theme_bg_new_2;
            case 41: return R.drawable.theme_bg_new_3;
            case 42: return R.drawable.theme_bg_new_4;
            case 43: return R.drawable.theme_bg_new_5;
            case 44: return R.drawable.theme_bg_new_6;
            case 45: return R.drawable.theme_bg_new_7;
            case 46: return R.drawable.theme_bg_new_8;
            case 47: return R.drawable.theme_bg_new_9;
            case 48: return R.drawable.theme_bg_new_10;
            case 50: return R.drawable.theme_bg_new_12;
            default: return R.drawable.theme_bg_new_11;
        }
    }

    /**
     * For themes 0 to 3 this resolves the matching text color resource into a color value with
     * ContextCompat.getColor. That value is what applyBackgroundTextStyle passes to setTextColor
     * for type 0.
     */
    public static final int getBackgroundTextColor(Context context) {
        int textColor;
        switch (ApplicationSettingsKt.getThemeName(context)) {
            case 0:
                textColor = R.color.purple_background_text;
                break;
            case 1:
                textColor = R.color.blue_background_text;
                break;
            case 2:
                textColor = R.color.yellow_background_text;
                break;
            case 3:
                textColor = R.color.dark_background_text;
                break;
            default:
                // This branch returns straight away, so it skips the ContextCompat.getColor call
                // below.
                return R.color.purple_toolbar;
        }

        return ContextCompat.getColor(context, textColor);
    }

    /**
     * Maps a reminder, topic or challenge type number to its icon drawable. Several numbers share
     * one icon: for example 12, 118, 3005 and 3006 all give ic_topic_know_yourself, and 10 and 120
     * both give ic_type_10. Any number not listed returns the color resource purple_500 instead of
     * a drawable.
     */
    public static final int getIconResource(int type) {
        switch (type) {
            case 1: return R.drawable.ic_time_morning;
            case 2: return R.drawable.ic_time_before_sleep;
            case 3: return R.drawable.ic_time_go_to_sleep;
            case 4: return R.drawable.ic_time_before_breakfast;
            case 5: return R.drawable.ic_time_before_lunch;
            case 6: return R.drawable.ic_time_before_dinner;
            case 7: return R.drawable.ic_time_before_work;
            case 8: return R.drawable.ic_time_after_lunch;
            case 9: return R.drawable.ic_time_after_work;
            case 10: return R.drawable.ic_type_10;
            case 11: return R.drawable.ic_baseline_create_primary_24;
            case 12: return R.drawable.ic_topic_know_yourself;
            case 13: return R.drawable.ic_weekly_review;
            case 99: return R.drawable.ic_type_99;
            case 100:
            case 105:
                return R.drawable.ic_topic_random;
            case 104:
            case 106:
                return R.drawable.ic_topic_my_affirmations;
            case 107: return R.drawable.ic_topic_positive_thinking;
            case 108: return R.drawable.ic_topic_be_happy;
            case 109: return R.drawable.ic_topic_love_yourself;
            case 110: return R.drawable.ic_topic_smile_more;
            case 111: return R.drawable.ic_topic_inner_peace;
            case 112: return R.drawable.ic_topic_plan_your_future;
            case 113: return R.drawable.ic_topic_achieving_goals;
            case 114: return R.drawable.ic_topic_stop_procrastination;
            case 115: return R.drawable.ic_topic_think_big;
            case 116: return R.drawable.ic_topic_money;
            case 117: return R.drawable.ic_topic_health;
            case 118: return R.drawable.ic_topic_know_yourself;
            case 119: return R.drawable.ic_topic_weight_loss;
            case 120: return R.drawable.ic_type_10;
            case 3001: return R.drawable.ic_time_before_breakfast;
            case 3002: return R.drawable.ic_challenge_three_positive;
            case 3003: return R.drawable.ic_challenge_gratitude_morning;
            case 3004: return R.drawable.ic_challenge_gratitude_evening;
            case 3005:
            case 3006:
                return R.drawable.ic_topic_know_yourself;
            case 3007: return R.drawable.ic_weekly_review;
            case 3008: return R.drawable.ic_topic_positive_thinking;
            case 3009: return R.drawable.ic_topic_love_yourself;
            case 3010: return R.drawable.ic_topic_smile_more;
            case 3011: return R.drawable.ic_topic_be_happy;
            case 3012: return R.drawable.ic_topic_inner_peace;
            case 3013: return R.drawable.ic_topic_achieving_goals;
            case 3014: return R.drawable.ic_challenge_positive_journaling;
            case 3015: return R.drawable.ic_challenge_love_yourself_journaling;
            case 3016: return R.drawable.ic_topic_plan_your_future;
            case 3017: return R.drawable.ic_topic_stop_procrastination;
            case 3018: return R.drawable.ic_topic_think_big;
            case 3019: return R.drawable.ic_topic_money;
            case 3020: return R.drawable.ic_topic_health;
            case 3021: return R.drawable.ic_topic_relationship;
            case 3022: return R.drawable.ic_topic_weight_loss;
            default: return R.color.purple_500;
        }
    }

    /**
     * Builds a platform Icon from the mood drawable within the given context's package, for APIs
     * that take an Icon rather than a resource ID.
     */
    public static final Icon createMoodIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ic_baseline_mood_24);
    }

    /**
     * Counts the background types available for random rotation, using the same rules as
     * getRandomBackgroundType. When all is true every type is counted whether or not it is
     * enabled, but type 3 still needs the isTablet resource and 1001 still needs its file to
     * exist. For example, with all set on a phone and no photo file, the count is 50: the 51
     * values from 0 to 50, less type 3. The same call on a tablet with an existing photo gives 52.
     */
    public static final int getRandomBackgroundTypeCount(Context context, boolean all) {
        ArrayList<Integer> list = new ArrayList<>();
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 1001)) {
            String ownBackground = ApplicationSettingsKt.getOwnBackground(context);
            if (new File(ownBackground).exists()) list.add(1001);
        }
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 0)) list.add(0);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 1)) list.add(1);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 2)) list.add(2);
        if (context.getResources().getBoolean(R.bool.isTablet) && (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 3))) list.add(3);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 4)) list.add(4);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 5)) list.add(5);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 6)) list.add(6);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 7)) list.add(7);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 8)) list.add(8);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 9)) list.add(9);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 10)) list.add(10);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 11)) list.add(11);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 12)) list.add(12);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 13)) list.add(13);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 14)) list.add(14);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 15)) list.add(15);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 16)) list.add(16);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 17)) list.add(17);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 18)) list.add(18);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 19)) list.add(19);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 20)) list.add(20);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 21)) list.add(21);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 22)) list.add(22);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 23)) list.add(23);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 24)) list.add(24);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 25)) list.add(25);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 26)) list.add(26);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 27)) list.add(27);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 28)) list.add(28);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 29)) list.add(29);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 30)) list.add(30);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 31)) list.add(31);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 32)) list.add(32);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 33)) list.add(33);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 34)) list.add(34);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 35)) list.add(35);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 36)) list.add(36);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 37)) list.add(37);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 38)) list.add(38);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 39)) list.add(39);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 40)) list.add(40);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 41)) list.add(41);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 42)) list.add(42);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 43)) list.add(43);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 44)) list.add(44);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 45)) list.add(45);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 46)) list.add(46);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 47)) list.add(47);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 48)) list.add(48);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 49)) list.add(49);
        if (all || ApplicationSettingsKt.isRandomBackgroundTheme(context, 50)) list.add(50);
        // The list size is passed as a separate argument alongside the message text, and the all
        // flag is joined into the message itself.
        Logger2.log("getRandomBackgroundTypeCount list.size: %d, " + all, list.size());
        return list.size();
    }

    /**
     * Chooses the text style shown on each background type. The own photo (1001) and type 0 share
     * Pacifico with type 18. Types with no case, such as 10, 22 and 36, and any unknown number
     * fall to PermanentMarker. The returned value is a style resource meant for
     * TextViewCompat.setTextAppearance.
     */
    public static final int getFontStyle(int backgroundType) {
        switch (backgroundType) {
            case 1001:
            case 0:
            case 18:
                return R.style.Pacifico;
            case 1:
                return R.style.Rock_Salt;
            case 2:
            case 26:
            case 37:
            case 40:
                return R.style.Italic;
            case 3:
            case 20:
            case 30:
            case 42:
                return R.style.Condensed;
            case 4:
                return R.style.HennyPenny;
            case 5:
            case 32:
            case 45:
                return R.style.Audiowide;
            case 6:
                return R.style.Griffy;
            case 7:
                return R.style.Unna;
            case 8:
                return R.style.Casual;
            case 9:
            case 15:
            case 21:
            case 33:
            case 49:
                return R.style.CursiveBolt;
            case 11:
            case 44:
                return R.style.Yellowtail;
            case 12:
                return R.style.Regular_Montserrat;
            case 13:
            case 25:
            case 29:
            case 31:
            case 34:
            case 39:
            case 43:
            case 46:
                return R.style.TitanOne;
            case 14:
            case 19:
            case 23:
            case 24:
            case 28:
            case 38:
            case 41:
            case 50:
                return R.style.Montserrat_Black;
            case 16:
            case 35:
            case 48:
                return R.style.Niconne;
            case 17:
            case 47:
                return R.style.Rye;
            case 27:
                return R.style.OrbitronBold;
            default:
                return R.style.PermanentMarker;
        }
    }

    /**
     * Returns a color resource ID, not a resolved color value. Theme 1 gives blue and theme 2
     * gives yellow; theme 0, theme 3 and any other number keep the purple default.
     */
    public static final int getThemeColor(Context context) {
        int themeName = ApplicationSettingsKt.getThemeName(context);
        int color = R.color.purple_500;
        if (themeName == 1) {
            color = R.color.blue_500;
        } else if (themeName == 2) {
            color = R.color.yellow_500;
        }
        return color;
    }

    // Backgrounds above 17 are locked unless the user is premium; the own photo never is
    public static final boolean isBackgroundLocked(Context context, int backgroundType) {
        boolean premiumUser = ApplicationSettingsKt.isPremium(context);
        boolean locked = false;
        // The premium check comes first, so premium users never have any background locked, and
        // type 1001 stays unlocked for everyone.
        if (!premiumUser && backgroundType != 1001) {
            // Negative types are locked too. For example, 17 is free, while 18 and -1 are locked
            // for a user who is not premium.
            locked = backgroundType < 0 || backgroundType > 17;
        }
        return locked;
    }

    /**
     * Masks the night bits out of the current configuration's uiMode. This reflects the system or
     * configuration night mode, not the app's own dark theme setting, which setAppBarImage reads
     * separately.
     */
    public static final boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Reads the flag from the application context's preferences, so it needs no caller context and
     * returns false until the flag has been written.
     */
    public static final boolean shouldShowNewThemeRewards() {
        return ApplicationSettingsKt.getPreferences(DailyPositiveFocusApplication.contextHelper.getAppContext())
                .getBoolean("SHOW_NEW_THEME_REWARDS", false);
    }

    /**
     * Marks the background types whose text gets a colored drop shadow in
     * applyBackgroundTextStyle. It returns true for 10 to 50 except 17, 29 and 35, and false for 0
     * to 9, 1001 and any other number.
     */
    public static final boolean isShadowBackground(int backgroundType) {
        switch (backgroundType) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
                return true;
            default:
                return false;
        }
    }

}
