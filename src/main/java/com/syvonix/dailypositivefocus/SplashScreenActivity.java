package com.syvonix.dailypositivefocus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import splash.SplashScreenHelper;
import splash.SplashScreenHelper31;

/**
 * Shows the splash screen and then starts {@link MainActivity}.
 */
public final class SplashScreenActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android 12 (S) and later use a separate helper.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenHelper31 splashScreen2 = new SplashScreenHelper31(this);
            splashScreen2.install();
        } else {
            SplashScreenHelper splashScreen1 = new SplashScreenHelper(this);
            splashScreen1.install();
        }
        // The helper is installed before super.onCreate.
        super.onCreate(savedInstanceState);

        // Start MainActivity and finish this activity so Back does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
