package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class SettingsTest {
    @Test
    public void settingsRowsAct() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment settings = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(main.getString(R.string.label_app_version, "2.1.6"), ((TextView) settings.requireView().findViewById(R.id.versionNumber)).getText().toString());

        settings.requireView().findViewById(R.id.backupLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_backup, nc.getCurrentDestination().getId());
    }
}
