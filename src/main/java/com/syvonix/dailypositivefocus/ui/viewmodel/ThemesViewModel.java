/*
 * Keeps the state of a theme picker in a ViewModel that data binding can observe: four mutually
 * exclusive colour modes and 52 background flags, theme0 to theme50 plus theme1001. The
 * constructor picks the colour mode from the stored theme name. loadThemes then fills the
 * background flags from storage, and selectItem changes them when the user makes a pick, clearing
 * the others unless random background mode is on. Every change leaves the class through
 * notifyProperty, which hands a binding property id to the PropertyChangeRegistry filled by
 * addOnPropertyChangedCallback. The optional ThemeListener is told after the random-mode load and
 * after each selectItem, and receives forwarded step changes.
 */
package com.syvonix.dailypositivefocus.ui.viewmodel;

import common.PermissionRequester;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import app.affirmations.items.WorkUtils;

import app.util2.ApplicationSettingsKt;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

/**
 * Holds the selected theme mode and the background theme flags.
 * The integer ids passed to {@link #notifyProperty(int)} are data binding property ids.
 */
public final class ThemesViewModel extends ViewModel implements Observable {
    /**
     * One flag per background theme, named by the same number used with ApplicationSettingsKt and
     * PermissionRequester; theme0 to theme50 plus theme1001 make 52 flags. They all start false
     * and are changed only by loadThemes, the select methods and selectItem. Outside random mode
     * selectItem leaves at most one of them true. In random mode any number can be true at once,
     * because loading copies each stored flag on its own.
     */
    public boolean theme15;
    public boolean theme16;
    public boolean theme17;
    public boolean theme18;
    public boolean theme19;
    public boolean theme20;
    public boolean theme21;
    public boolean theme22;
    public boolean theme23;
    public boolean theme24;
    public boolean theme25;
    public boolean theme26;
    public boolean theme27;
    public boolean theme28;
    public boolean theme29;
    public boolean theme30;
    public boolean theme31;
    public boolean theme32;
    public boolean theme33;
    public boolean theme34;
    public boolean theme35;
    public boolean theme36;
    public boolean theme37;
    public boolean theme38;
    public boolean theme39;
    public boolean theme40;
    public boolean theme41;
    public boolean theme42;
    public boolean theme43;
    public boolean theme44;
    /**
     * Receiver for the events below. It may be null: every call site copies it to a local and
     * checks for null before calling, so leaving it unset simply drops the events.
     */
    public ThemeListener themeListener;
    public boolean theme45;
    public boolean theme46;
    /**
     * systemMode, lightMode, darkMode and customMode form one group. Turning one on through its
     * setter clears the other three, so at most one is true. Turning one off through its setter
     * clears only that flag, which can leave all four false.
     */
    public boolean systemMode;
    public boolean theme47;
    public boolean lightMode;
    public boolean theme48;
    public boolean darkMode;
    public boolean theme49;
    public boolean customMode;
    public boolean theme50;
    /**
     * Flag for theme number 1001, which lies outside the 0 to 50 range of the other flags.
     * loadThemes reads it by key 1001, and selectDefaultTheme turns it on and stores or requests
     * it under that same number.
     */
    public boolean theme1001;
    public boolean theme0;
    public boolean theme1;
    public boolean theme2;
    public boolean theme3;
    public boolean theme4;
    public boolean theme5;
    public boolean theme6;
    public boolean theme7;
    public boolean theme8;
    public boolean theme9;
    public boolean theme10;
    public boolean theme11;
    public boolean theme12;
    public boolean theme13;
    public boolean theme14;
    public int selectedType = -1;
    /**
     * Holds the binding callbacks added through addOnPropertyChangedCallback, and notifyProperty
     * dispatches every change through it. It starts empty, so the notifications fired while the
     * constructor runs reach no callback.
     */
    public PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    /**
     * Events this view model raises toward its host. In the shown code, onThemesLoaded fires at
     * the end of the random-mode branch of loadThemes and at the end of every selectItem call, and
     * onStepChanged is forwarded unchanged from the method of the same name.
     */
    public interface ThemeListener {
        void onReset();

        void onStepChanged(int step);

        void onThemeUpdated();

        void onThemesLoaded();
    }

    /**
     * Chooses the initial colour mode from the stored theme name. Every mode flag is still false
     * at this point, so the chosen setter always passes its change check, sets its flag and fires
     * its notifications. For example, a stored 3 reaches setDarkMode(true), which sets darkMode,
     * clears the other three modes and notifies ids 21, 1 and 2, then 71. The early returns make
     * exactly one setter run, and setLightMode is reached only for 0.
     */
    public ThemesViewModel() {
        // The constructor takes no arguments, so the context is fetched from the application-wide
        // helper; every method in this class gets its context the same way.
        Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
        int themeName = ApplicationSettingsKt.getThemeName(context);
        // Stored theme values (0 purple, 1 blue, 2 yellow, 3 dark) map to the colour boxes' modes:
        // 0 light, 1 custom, 2 system, 3 dark. Any other value falls back to system mode.
        if (themeName != 0) {
            if (themeName == 1) {
                setCustomMode(true);
                return;
            }
            if (themeName == 2) {
                setSystemMode(true);
                return;
            } else if (themeName != 3) {
                setSystemMode(true);
                return;
            } else {
                setDarkMode(true);
                return;
            }
        }
        setLightMode(true);
    }

    /**
     * Fills the background flags from storage. With random background mode on, each of the 52
     * flags is copied from its own stored setting, and the listener then gets onThemesLoaded. With
     * it off, only the single stored background id is looked up and its flag turned on. In that
     * case flags that are already true stay true, nothing is cleared and the listener is not
     * called. Attach the listener and binding callbacks before calling this, or its notifications
     * go unheard.
     */
    public final void loadThemes() {
        Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
        // The mode is read once here to choose the branch. Each case in the other branch reads it
        // again before deciding whether to store the flag or call PermissionRequester.
        if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
            // Each flag is read by the same number that appears in its field name, so theme1001
            // uses key 1001 and theme27 uses 27. The fields are assigned directly rather than
            // through the select methods, so no per-theme notification, setting write or
            // permission request happens during this copy.
            this.theme1001 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 1001);
            this.theme0 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 0);
            this.theme1 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 1);
            this.theme2 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 2);
            this.theme3 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 3);
            this.theme4 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 4);
            this.theme5 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 5);
            this.theme6 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 6);
            this.theme7 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 7);
            this.theme8 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 8);
            this.theme9 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 9);
            this.theme10 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 10);
            this.theme11 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 11);
            this.theme12 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 12);
            this.theme13 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 13);
            this.theme14 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 14);
            this.theme15 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 15);
            this.theme16 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 16);
            this.theme17 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 17);
            this.theme18 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 18);
            this.theme19 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 19);
            this.theme20 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 20);
            this.theme21 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 21);
            this.theme22 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 22);
            this.theme23 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 23);
            this.theme24 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 24);
            this.theme25 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 25);
            this.theme26 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 26);
            this.theme27 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 27);
            this.theme28 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 28);
            this.theme29 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 29);
            this.theme30 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 30);
            this.theme31 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 31);
            this.theme32 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 32);
            this.theme33 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 33);
            this.theme34 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 34);
            this.theme35 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 35);
            this.theme36 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 36);
            this.theme37 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 37);
            this.theme38 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 38);
            this.theme39 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 39);
            this.theme40 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 40);
            this.theme41 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 41);
            this.theme42 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 42);
            this.theme43 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 43);
            this.theme44 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 44);
            this.theme45 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 45);
            this.theme46 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 46);
            this.theme47 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 47);
            this.theme48 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 48);
            this.theme49 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 49);
            this.theme50 = ApplicationSettingsKt.isRandomBackgroundTheme(context, 50);
            // After all flags are read, the change notices are passed on in groups: each
            // WorkUtils.setThemes call hands over this view model and four binding property ids.
            // The lists here and in selectItem are written out separately, so adding a theme flag
            // means updating both lists.
            WorkUtils.setThemes(this, 20, 66, 15, 26);
            WorkUtils.setThemes(this, 67, 17, 14, 28);
            WorkUtils.setThemes(this, 27, 3, 19, 29);
            WorkUtils.setThemes(this, 4, 69, 68, 16);
            WorkUtils.setThemes(this, 30, 31, 32, 33);
            WorkUtils.setThemes(this, 34, 35, 36, 37);
            WorkUtils.setThemes(this, 38, 39, 40, 41);
            WorkUtils.setThemes(this, 42, 43, 44, 45);
            WorkUtils.setThemes(this, 46, 47, 48, 49);
            WorkUtils.setThemes(this, 50, 51, 52, 53);
            WorkUtils.setThemes(this, 54, 56, 57, 58);
            WorkUtils.setThemes(this, 59, 60, 61, 62);
            // Ids 63, 64, 65 and 55 are sent one at a time after the grouped calls. These are the
            // same ids that selectTheme48, selectTheme49, selectTheme50 and case 40 of the switch
            // below send for their flags.
            notifyProperty(63);
            notifyProperty(64);
            notifyProperty(65);
            notifyProperty(55);
            // The listener is read into a local before the null check, so the call uses the same
            // reference that was checked.
            ThemeListener themeListener = this.themeListener;
            if (themeListener != null) {
                themeListener.onThemesLoaded();
            }
        } else {
            // Non-random mode: only the stored background id matters. Each numbered case follows
            // one pattern. If the flag is already true, nothing happens. Otherwise the flag is
            // set, the random-mode setting is read again, and the flag is stored when random mode
            // is on; when it is off, PermissionRequester.request gets the helper, the id, this
            // view model and the id again. Finally the flag's binding id is notified.
            switch (ApplicationSettingsKt.getBackgroundTheme(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                // Id 0 turns on theme0 and notifies binding id 66. The binding id is fixed per
                // case and not computed from the theme number: theme1 sends 15, theme8 sends 3 and
                // theme14 sends 16. Editing a case means keeping its own pair together.
                case 0:
                    // This guard means a second load with the same stored id changes nothing for
                    // that flag: no setting is written, no request is made and no notification
                    // fires.
                    if (!this.theme0) {
                        this.theme0 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        // The setting is read again here rather than reusing the result that chose
                        // this branch. When the storing call runs, the value it passes is the
                        // flag, which is true at this point.
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme0, 0);
                        } else if (this.theme0) {
                            // theme0 was set to true just above, so whenever random mode is off
                            // this request is made. The theme id appears as both the second and
                            // the fourth argument, with this view model between them.
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 0, this, 0);
                        }
                        // The notification is sent in both paths and only after the storing or
                        // request call returns, so bound views learn of the flag after that call
                        // has been made.
                        notifyProperty(66);
                        break;
                    }
                    break;
                case 1:
                    // Id 1 repeats the steps of case 0 exactly. Only the flag, the number passed
                    // to storage and to the request, and the binding id, here 15, differ from case
                    // 0.
                    if (!this.theme1) {
                        this.theme1 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme1, 1);
                        } else if (this.theme1) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 1, this, 1);
                        }
                        notifyProperty(15);
                        break;
                    }
                    break;
                case 2:
                    if (!this.theme2) {
                        this.theme2 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme2, 2);
                        } else if (this.theme2) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 2, this, 2);
                        }
                        notifyProperty(26);
                        break;
                    }
                    break;
                case 3:
                    if (!this.theme3) {
                        this.theme3 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme3, 3);
                        } else if (this.theme3) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 3, this, 3);
                        }
                        notifyProperty(67);
                        break;
                    }
                    break;
                case 4:
                    if (!this.theme4) {
                        this.theme4 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme4, 4);
                        } else if (this.theme4) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 4, this, 4);
                        }
                        notifyProperty(17);
                        break;
                    }
                    break;
                case 5:
                    if (!this.theme5) {
                        this.theme5 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme5, 5);
                        } else if (this.theme5) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 5, this, 5);
                        }
                        notifyProperty(14);
                        break;
                    }
                    break;
                case 6:
                    if (!this.theme6) {
                        this.theme6 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme6, 6);
                        } else if (this.theme6) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 6, this, 6);
                        }
                        notifyProperty(28);
                        break;
                    }
                    break;
                case 7:
                    if (!this.theme7) {
                        this.theme7 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme7, 7);
                        } else if (this.theme7) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 7, this, 7);
                        }
                        notifyProperty(27);
                        break;
                    }
                    break;
                case 8:
                    if (!this.theme8) {
                        this.theme8 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme8, 8);
                        } else if (this.theme8) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 8, this, 8);
                        }
                        notifyProperty(3);
                        break;
                    }
                    break;
                case 9:
                    if (!this.theme9) {
                        this.theme9 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme9, 9);
                        } else if (this.theme9) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 9, this, 9);
                        }
                        notifyProperty(19);
                        break;
                    }
                    break;
                case 10:
                    if (!this.theme10) {
                        this.theme10 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme10, 10);
                        } else if (this.theme10) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 10, this, 10);
                        }
                        notifyProperty(29);
                        break;
                    }
                    break;
                case 11:
                    if (!this.theme11) {
                        this.theme11 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme11, 11);
                        } else if (this.theme11) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 11, this, 11);
                        }
                        notifyProperty(4);
                        break;
                    }
                    break;
                // Ids 12 and 13 notify 69 and 68, which run in the opposite order to their theme
                // numbers, so these pairs cannot be worked out from a neighbouring case.
                case 12:
                    if (!this.theme12) {
                        this.theme12 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme12, 12);
                        } else if (this.theme12) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 12, this, 12);
                        }
                        notifyProperty(69);
                        break;
                    }
                    break;
                case 13:
                    if (!this.theme13) {
                        this.theme13 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme13, 13);
                        } else if (this.theme13) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 13, this, 13);
                        }
                        notifyProperty(68);
                        break;
                    }
                    break;
                case 14:
                    if (!this.theme14) {
                        this.theme14 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme14, 14);
                        } else if (this.theme14) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 14, this, 14);
                        }
                        notifyProperty(16);
                        break;
                    }
                    break;
                // From this case through case 45, the binding id is the theme number plus 15. For
                // example, theme15 sends 30, theme20 sends 35 and theme45 sends 60.
                case 15:
                    if (!this.theme15) {
                        this.theme15 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme15, 15);
                        } else if (this.theme15) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 15, this, 15);
                        }
                        notifyProperty(30);
                        break;
                    }
                    break;
                case 16:
                    if (!this.theme16) {
                        this.theme16 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme16, 16);
                        } else if (this.theme16) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 16, this, 16);
                        }
                        notifyProperty(31);
                        break;
                    }
                    break;
                case 17:
                    if (!this.theme17) {
                        this.theme17 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme17, 17);
                        } else if (this.theme17) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 17, this, 17);
                        }
                        notifyProperty(32);
                        break;
                    }
                    break;
                case 18:
                    if (!this.theme18) {
                        this.theme18 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme18, 18);
                        } else if (this.theme18) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 18, this, 18);
                        }
                        notifyProperty(33);
                        break;
                    }
                    break;
                case 19:
                    if (!this.theme19) {
                        this.theme19 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme19, 19);
                        } else if (this.theme19) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 19, this, 19);
                        }
                        notifyProperty(34);
                        break;
                    }
                    break;
                case 20:
                    if (!this.theme20) {
                        this.theme20 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme20, 20);
                        } else if (this.theme20) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 20, this, 20);
                        }
                        notifyProperty(35);
                        break;
                    }
                    break;
                case 21:
                    if (!this.theme21) {
                        this.theme21 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme21, 21);
                        } else if (this.theme21) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 21, this, 21);
                        }
                        notifyProperty(36);
                        break;
                    }
                    break;
                case 22:
                    if (!this.theme22) {
                        this.theme22 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme22, 22);
                        } else if (this.theme22) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 22, this, 22);
                        }
                        notifyProperty(37);
                        break;
                    }
                    break;
                case 23:
                    if (!this.theme23) {
                        this.theme23 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme23, 23);
                        } else if (this.theme23) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 23, this, 23);
                        }
                        notifyProperty(38);
                        break;
                    }
                    break;
                case 24:
                    if (!this.theme24) {
                        this.theme24 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme24, 24);
                        } else if (this.theme24) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 24, this, 24);
                        }
                        notifyProperty(39);
                        break;
                    }
                    break;
                case 25:
                    if (!this.theme25) {
                        this.theme25 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme25, 25);
                        } else if (this.theme25) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 25, this, 25);
                        }
                        notifyProperty(40);
                        break;
                    }
                    break;
                case 26:
                    if (!this.theme26) {
                        this.theme26 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme26, 26);
                        } else if (this.theme26) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 26, this, 26);
                        }
                        notifyProperty(41);
                        break;
                    }
                    break;
                case 27:
                    if (!this.theme27) {
                        this.theme27 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme27, 27);
                        } else if (this.theme27) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 27, this, 27);
                        }
                        notifyProperty(42);
                        break;
                    }
                    break;
                case 28:
                    if (!this.theme28) {
                        this.theme28 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme28, 28);
                        } else if (this.theme28) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 28, this, 28);
                        }
                        notifyProperty(43);
                        break;
                    }
                    break;
                case 29:
                    if (!this.theme29) {
                        this.theme29 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme29, 29);
                        } else if (this.theme29) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 29, this, 29);
                        }
                        notifyProperty(44);
                        break;
                    }
                    break;
                case 30:
                    if (!this.theme30) {
                        this.theme30 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme30, 30);
                        } else if (this.theme30) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 30, this, 30);
                        }
                        notifyProperty(45);
                        break;
                    }
                    break;
                case 31:
                    if (!this.theme31) {
                        this.theme31 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme31, 31);
                        } else if (this.theme31) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 31, this, 31);
                        }
                        notifyProperty(46);
                        break;
                    }
                    break;
                case 32:
                    if (!this.theme32) {
                        this.theme32 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme32, 32);
                        } else if (this.theme32) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 32, this, 32);
                        }
                        notifyProperty(47);
                        break;
                    }
                    break;
                case 33:
                    if (!this.theme33) {
                        this.theme33 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme33, 33);
                        } else if (this.theme33) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 33, this, 33);
                        }
                        notifyProperty(48);
                        break;
                    }
                    break;
                case 34:
                    if (!this.theme34) {
                        this.theme34 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme34, 34);
                        } else if (this.theme34) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 34, this, 34);
                        }
                        notifyProperty(49);
                        break;
                    }
                    break;
                case 35:
                    if (!this.theme35) {
                        this.theme35 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme35, 35);
                        } else if (this.theme35) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 35, this, 35);
                        }
                        notifyProperty(50);
                        break;
                    }
                    break;
                case 36:
                    if (!this.theme36) {
                        this.theme36 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme36, 36);
                        } else if (this.theme36) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 36, this, 36);
                        }
                        notifyProperty(51);
                        break;
                    }
                    break;
                case 37:
                    if (!this.theme37) {
                        this.theme37 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme37, 37);
                        } else if (this.theme37) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 37, this, 37);
                        }
                        notifyProperty(52);
                        break;
                    }
                    break;
                case 38:
                    if (!this.theme38) {
                        this.theme38 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme38, 38);
                        } else if (this.theme38) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 38, this, 38);
                        }
                        notifyProperty(53);
                        break;
                    }
                    break;
                case 39:
                    if (!this.theme39) {
                        this.theme39 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme39, 39);
                        } else if (this.theme39) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 39, this, 39);
                        }
                        notifyProperty(54);
                        break;
                    }
                    break;
                // Id 40 notifies 55, which is also one of the four ids that the random-mode branch
                // above sends on its own.
                case 40:
                    if (!this.theme40) {
                        this.theme40 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme40, 40);
                        } else if (this.theme40) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 40, this, 40);
                        }
                        notifyProperty(55);
                        break;
                    }
                    break;
                case 41:
                    if (!this.theme41) {
                        this.theme41 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme41, 41);
                        } else if (this.theme41) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 41, this, 41);
                        }
                        notifyProperty(56);
                        break;
                    }
                    break;
                case 42:
                    if (!this.theme42) {
                        this.theme42 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme42, 42);
                        } else if (this.theme42) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 42, this, 42);
                        }
                        notifyProperty(57);
                        break;
                    }
                    break;
                case 43:
                    if (!this.theme43) {
                        this.theme43 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme43, 43);
                        } else if (this.theme43) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 43, this, 43);
                        }
                        notifyProperty(58);
                        break;
                    }
                    break;
                case 44:
                    if (!this.theme44) {
                        this.theme44 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme44, 44);
                        } else if (this.theme44) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 44, this, 44);
                        }
                        notifyProperty(59);
                        break;
                    }
                    break;
                case 45:
                    if (!this.theme45) {
                        this.theme45 = true;
                        Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();
                        if (ApplicationSettingsKt.isUsingRandomBackground(appContext)) {
                            ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, this.theme45, 45);
                        } else if (this.theme45) {
                            PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 45, this, 45);
                        }
                        notifyProperty(60);
                        break;
                    }
                    break;
                // Cases 46 to 50 and 1001 call the public select methods, which hold the same
                // steps as the inline cases. Their binding ids continue the plus-15 pattern, from
                // 46 sending 61 up to 50 sending 65, while 1001 sends 20.
                case 46:
                    selectTheme46();
                    break;
                case 47:
                    selectTheme47();
                    break;
                case 48:
                    selectTheme48();
                    break;
                case 49:
                    selectTheme49();
                    break;
                case 50:
                    selectTheme50();
                    break;
                case 1001:
                    selectDefaultTheme();
                    break;
                // Any other stored id, such as 51 or -1, turns on system mode instead of a
                // background flag. If system mode is already on, this call does nothing and sends
                // no notification.
                default:
                    setSystemMode(true);
                    break;
            }
        }
    }

    /**
     * Turns on theme1001 with the same steps as the inline cases of loadThemes and sends binding
     * id 20. Calling it while theme1001 is already true does nothing. It never turns the flag off
     * and leaves the other flags as they are.
     */
    public final void selectDefaultTheme() {
        if (!this.theme1001) {
            this.theme1001 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme1001, 1001);
            } else if (this.theme1001) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 1001, this, 1001);
            }
            notifyProperty(20);
        }
    }

    /**
     * Same steps as selectDefaultTheme, for theme 46 with binding id 61. Because the method is
     * public it can be called outside loadThemes, and the random-mode check inside still decides
     * between storing the flag and calling PermissionRequester.
     */
    public final void selectTheme46() {
        if (!this.theme46) {
            this.theme46 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme46, 46);
            } else if (this.theme46) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 46, this, 46);
            }
            notifyProperty(61);
        }
    }

    /**
     * Theme 47 counterpart, notifying 62. A second call while theme47 is already true is a no-op.
     */
    public final void selectTheme47() {
        if (!this.theme47) {
            this.theme47 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme47, 47);
            } else if (this.theme47) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 47, this, 47);
            }
            notifyProperty(62);
        }
    }

    /**
     * Theme 48 counterpart, notifying 63, which is also one of the ids the random-mode load sends
     * directly.
     */
    public final void selectTheme48() {
        if (!this.theme48) {
            this.theme48 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme48, 48);
            } else if (this.theme48) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 48, this, 48);
            }
            notifyProperty(63);
        }
    }

    /**
     * Theme 49 counterpart, notifying 64; like the others it only ever sets the flag to true.
     */
    public final void selectTheme49() {
        if (!this.theme49) {
            this.theme49 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme49, 49);
            } else if (this.theme49) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 49, this, 49);
            }
            notifyProperty(64);
        }
    }

    /**
     * Theme 50 counterpart, notifying 65. Theme 50 is the highest regular theme number handled
     * here.
     */
    public final void selectTheme50() {
        if (!this.theme50) {
            this.theme50 = true;
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
            if (ApplicationSettingsKt.isUsingRandomBackground(context)) {
                ApplicationSettingsKt.setUseRandomBackgroundTheme(context, this.theme50, 50);
            } else if (this.theme50) {
                PermissionRequester.request(DailyPositiveFocusApplication.contextHelper, 50, this, 50);
            }
            notifyProperty(65);
        }
    }

    /**
     * Part of the Observable contract. Data binding registers its callbacks here, and they then
     * receive every id passed to notifyProperty.
     */
    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.add(callback);
    }

    /**
     * Removes a callback added above so that it stops receiving notifications.
     */
    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Applies a user's pick of background theme in memory. Outside random mode, all 52 flags are
     * cleared first, so afterwards only the picked flag is true for ids 0 to 50 or 1001. In random
     * mode the pick is added to the flags already on, and this method never turns a flag off.
     * Unlike the select methods, it writes no setting and makes no permission request. Example:
     * with random mode off and theme7 on, selectItem(12) leaves only theme12 true.
     */
    public final void selectItem(int theme) {
        // Outside random background mode only one theme can be selected at a time
        if (!ApplicationSettingsKt.isUsingRandomBackground(
                DailyPositiveFocusApplication.contextHelper.getAppContext())) {
            // The clearing has to run before the switch; if it ran afterwards, the new flag would
            // be cleared along with the old ones.
            this.theme1001 = false;
            this.theme0 = false;
            this.theme1 = false;
            this.theme2 = false;
            this.theme3 = false;
            this.theme4 = false;
            this.theme5 = false;
            this.theme6 = false;
            this.theme7 = false;
            this.theme8 = false;
            this.theme9 = false;
            this.theme10 = false;
            this.theme11 = false;
            this.theme12 = false;
            this.theme13 = false;
            this.theme14 = false;
            this.theme15 = false;
            this.theme16 = false;
            this.theme17 = false;
            this.theme18 = false;
            this.theme19 = false;
            this.theme20 = false;
            this.theme21 = false;
            this.theme22 = false;
            this.theme23 = false;
            this.theme24 = false;
            this.theme25 = false;
            this.theme26 = false;
            this.theme27 = false;
            this.theme28 = false;
            this.theme29 = false;
            this.theme30 = false;
            this.theme31 = false;
            this.theme32 = false;
            this.theme33 = false;
            this.theme34 = false;
            this.theme35 = false;
            this.theme36 = false;
            this.theme37 = false;
            this.theme38 = false;
            this.theme39 = false;
            this.theme40 = false;
            this.theme41 = false;
            this.theme42 = false;
            this.theme43 = false;
            this.theme44 = false;
            this.theme45 = false;
            this.theme46 = false;
            this.theme47 = false;
            this.theme48 = false;
            this.theme49 = false;
            this.theme50 = false;
        }
        // Each known id sets only its own flag. No notification is sent inside the switch; all
        // notices go out in one batch after it.
        switch (theme) {
            case 0:
                this.theme0 = true;
                break;
            case 1:
                this.theme1 = true;
                break;
            case 2:
                this.theme2 = true;
                break;
            case 3:
                this.theme3 = true;
                break;
            case 4:
                this.theme4 = true;
                break;
            case 5:
                this.theme5 = true;
                break;
            case 6:
                this.theme6 = true;
                break;
            case 7:
                this.theme7 = true;
                break;
            case 8:
                this.theme8 = true;
                break;
            case 9:
                this.theme9 = true;
                break;
            case 10:
                this.theme10 = true;
                break;
            case 11:
                this.theme11 = true;
                break;
            case 12:
                this.theme12 = true;
                break;
            case 13:
                this.theme13 = true;
                break;
            case 14:
                this.theme14 = true;
                break;
            case 15:
                this.theme15 = true;
                break;
            case 16:
                this.theme16 = true;
                break;
            case 17:
                this.theme17 = true;
                break;
            case 18:
                this.theme18 = true;
                break;
            case 19:
                this.theme19 = true;
                break;
            case 20:
                this.theme20 = true;
                break;
            case 21:
                this.theme21 = true;
                break;
            case 22:
                this.theme22 = true;
                break;
            case 23:
                this.theme23 = true;
                break;
            case 24:
                this.theme24 = true;
                break;
            case 25:
                this.theme25 = true;
                break;
            case 26:
                this.theme26 = true;
                break;
            case 27:
                this.theme27 = true;
                break;
            case 28:
                this.theme28 = true;
                break;
            case 29:
                this.theme29 = true;
                break;
            case 30:
                this.theme30 = true;
                break;
            case 31:
                this.theme31 = true;
                break;
            case 32:
                this.theme32 = true;
                break;
            case 33:
                this.theme33 = true;
                break;
            case 34:
                this.theme34 = true;
                break;
            case 35:
                this.theme35 = true;
                break;
            case 36:
                this.theme36 = true;
                break;
            case 37:
                this.theme37 = true;
                break;
            case 38:
                this.theme38 = true;
                break;
            case 39:
                this.theme39 = true;
                break;
            case 40:
                this.theme40 = true;
                break;
            case 41:
                this.theme41 = true;
                break;
            case 42:
                this.theme42 = true;
                break;
            case 43:
                this.theme43 = true;
                break;
            case 44:
                this.theme44 = true;
                break;
            case 45:
                this.theme45 = true;
                break;
            case 46:
                this.theme46 = true;
                break;
            case 47:
                this.theme47 = true;
                break;
            case 48:
                this.theme48 = true;
                break;
            case 49:
                this.theme49 = true;
                break;
            case 50:
                this.theme50 = true;
                break;
            // 1001 is accepted alongside 0 to 50, matching the number that loadThemes and
            // selectDefaultTheme use for theme1001.
            case 1001:
                this.theme1001 = true;
                break;
            // An unknown id, for example 51 or -1, sets no flag and switches to system mode
            // instead. With random mode off, this leaves every background flag false.
            default:
                setSystemMode(true);
                break;
        }
        // The batch runs whatever id was picked, since the clearing step may have changed any
        // flag. The 13 calls pass 52 distinct binding ids in groups of four on every selection,
        // even when only one flag changed.
        WorkUtils.setThemes(this, 20, 66, 15, 26);
        WorkUtils.setThemes(this, 67, 17, 14, 28);
        WorkUtils.setThemes(this, 27, 3, 19, 29);
        WorkUtils.setThemes(this, 4, 69, 68, 16);
        WorkUtils.setThemes(this, 30, 31, 32, 33);
        WorkUtils.setThemes(this, 34, 35, 36, 37);
        WorkUtils.setThemes(this, 38, 39, 40, 41);
        WorkUtils.setThemes(this, 42, 43, 44, 45);
        WorkUtils.setThemes(this, 46, 47, 48, 49);
        WorkUtils.setThemes(this, 50, 51, 52, 53);
        WorkUtils.setThemes(this, 54, 55, 56, 57);
        WorkUtils.setThemes(this, 58, 59, 60, 61);
        WorkUtils.setThemes(this, 62, 63, 64, 65);
        // The listener is told after the batch, so a listener that reads the flags sees the new
        // selection.
        ThemeListener themeListener = this.themeListener;
        if (themeListener != null) {
            themeListener.onThemesLoaded();
        }
    }

    /**
     * Single point through which every change leaves this class. It hands the id to the registry,
     * which calls each registered callback with this view model as the sender. The ids are data
     * binding property ids, so each value must match the one the bound layout watches.
     */
    public final void notifyProperty(int id) {
        this.callbacks.notifyChange(this, id);
    }

    /**
     * Forwards a step number to the listener unchanged; with no listener set, the call is dropped.
     */
    public final void onStepChanged(int step) {
        ThemeListener themeListener = this.themeListener;
        if (themeListener != null) {
            themeListener.onStepChanged(step);
        }
    }

    /**
     * Turns light mode on or off. Turning it on clears the other three modes and notifies their
     * ids 21, 71 and 2 first, then light mode's own id 1. Turning it off clears only lightMode and
     * notifies 1. Example: from dark mode, setLightMode(true) leaves only lightMode true and fires
     * 21, 71, 2 and then 1.
     */
    public final void setLightMode(boolean enabled) {
        // Writing the current value, as two-way binding may do, fires nothing because of this
        // check.
        if (this.lightMode != enabled) {
            this.lightMode = enabled;
            if (enabled) {
                this.systemMode = false;
                this.darkMode = false;
                this.customMode = false;
                notifyProperty(21);
                notifyProperty(71);
                notifyProperty(2);
            }
            // Sent in both directions, so views bound to the light box update whether it was
            // turned on or off.
            notifyProperty(1);
        }
    }

    /**
     * Same scheme for custom mode, whose own id is 2. Turning it on announces 1, 71 and 21 for the
     * modes it clears. The order of those three notices differs between the setters, but in every
     * setter they are sent only after all four fields have been updated.
     */
    public final void setCustomMode(boolean enabled) {
        if (this.customMode != enabled) {
            this.customMode = enabled;
            if (enabled) {
                this.lightMode = false;
                this.darkMode = false;
                this.systemMode = false;
                notifyProperty(1);
                notifyProperty(71);
                notifyProperty(21);
            }
            notifyProperty(2);
        }
    }

    /**
     * System mode, whose own id is 21. Apart from the colour boxes, loadThemes and selectItem call
     * it with true when they meet an unknown theme id, and the constructor uses it for stored
     * names other than 0, 1 and 3.
     */
    public final void setSystemMode(boolean enabled) {
        if (this.systemMode != enabled) {
            this.systemMode = enabled;
            if (enabled) {
                this.lightMode = false;
                this.darkMode = false;
                this.customMode = false;
                notifyProperty(1);
                notifyProperty(71);
                notifyProperty(2);
            }
            notifyProperty(21);
        }
    }

    /**
     * Dark mode, whose own id is 71. Turning it on announces 21, 1 and 2 for the cleared modes.
     * Passing false while darkMode is already false is a no-op with no notification.
     */
    public final void setDarkMode(boolean enabled) {
        if (this.darkMode != enabled) {
            this.darkMode = enabled;
            if (enabled) {
                this.systemMode = false;
                this.lightMode = false;
                this.customMode = false;
                notifyProperty(21);
                notifyProperty(1);
                notifyProperty(2);
            }
            notifyProperty(71);
        }
    }

    // The colour boxes' setters under the names the binding (…Checked) and the activities
    // (…ThemeSelected) use: purple is light mode, blue custom, yellow system, dark dark.
    public final void setPurpleChecked(boolean enabled) {
        setLightMode(enabled);
    }

    public final void setBlueChecked(boolean enabled) {
        setCustomMode(enabled);
    }

    public final void setYellowChecked(boolean enabled) {
        setSystemMode(enabled);
    }

    public final void setDarkChecked(boolean enabled) {
        setDarkMode(enabled);
    }

    /**
     * The ThemeSelected names follow the same path as the Checked ones, so setting a mode through
     * either name fires the same notifications and keeps the four modes exclusive.
     */
    public final void setPurpleThemeSelected(boolean enabled) {
        setLightMode(enabled);
    }

    public final void setBlueThemeSelected(boolean enabled) {
        setCustomMode(enabled);
    }

    public final void setYellowThemeSelected(boolean enabled) {
        setSystemMode(enabled);
    }

    /**
     * Last alias: it routes to setDarkMode, the setter whose own change is announced with id 71.
     */
    public final void setDarkThemeSelected(boolean enabled) {
        setDarkMode(enabled);
    }
}
