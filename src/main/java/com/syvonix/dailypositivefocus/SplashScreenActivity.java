package com.syvonix.dailypositivefocus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.splashscreen.SplashScreen;

/**
 * Shows the splash screen and then starts {@link MainActivity}.
 */
public final class SplashScreenActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The library picks the Android 12 (S) implementation itself.
        SplashScreen.installSplashScreen(this);
        // The helper is installed before super.onCreate.
        super.onCreate(savedInstanceState);

        // Start MainActivity and finish this activity so Back does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
