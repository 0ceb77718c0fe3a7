/*
 * Checks the premium gates that the theme and reminder helpers apply, first for a fresh unpaid
 * user and then after premium is set. Background types 0 to 17 and the own-photo type 1001 are
 * open, while 18 to 50 and -1 are locked. A type stored as random while locked still reads as not
 * random. Of the challenges checked, only 3009 is locked. The unpaid checks must run first,
 * because the premium step changes the state that the last three assertions read.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import app.util2.ApplicationSettingsKt;

/** The premium gates of the themes screen and the challenge restart rest on: background locks, the random set, locked challenges. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BackgroundLockRulesTest {

    @Test
    public void unpaidUserLocksAndPremiumUnlocks() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Every locked assertion below relies on a fresh Robolectric application starting without
        // premium.
        assertFalse(ApplicationSettingsKt.isPremium(ctx));
        for (int type = 0; type <= 17; type++) {
            assertFalse("free " + type, ThemeBackgrounds.isBackgroundLocked(ctx, type));
        }
        for (int type = 18; type <= 50; type++) {
            assertTrue("locked " + type, ThemeBackgrounds.isBackgroundLocked(ctx, type));
        }
        assertTrue(ThemeBackgrounds.isBackgroundLocked(ctx, -1));
        assertFalse(ThemeBackgrounds.isBackgroundLocked(ctx, 1001));

        // A locked background never counts as random, whatever is stored for it.
        ApplicationSettingsKt.setUseRandomBackgroundTheme(ctx, true, 30);
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(ctx, 30));
        ApplicationSettingsKt.setUseRandomBackgroundTheme(ctx, true, 5);
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(ctx, 5));

        // Challenges: only 3008 and 3011 are open without premium.
        assertFalse(ReminderUtils.isChallengeLocked(3008));
        assertFalse(ReminderUtils.isChallengeLocked(3011));
        assertTrue(ReminderUtils.isChallengeLocked(3009));

        com.syvonix.dailypositivefocus.TestPremium.set(ctx);
        assertFalse(ThemeBackgrounds.isBackgroundLocked(ctx, 30));
        // Type 30 was stored as random while it was locked, so after premium that same stored flag
        // counts without being set again.
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(ctx, 30));
        assertFalse(ReminderUtils.isChallengeLocked(3009));
    }
}
