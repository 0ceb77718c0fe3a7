/*
 * Drives the real start path under Robolectric: builds the splash activity with a launcher intent,
 * takes the intent it starts next, and builds MainActivity from that. After draining the main
 * looper so pending navigation and layout work run, it reads the nav controller's current
 * destination and the action-bar title and prints them. It then draws the decor view into a bitmap
 * and writes it as a PNG; the NATIVE graphics mode is what makes the drawing produce real pixels.
 */
package com.syvonix.dailypositivefocus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvonix.dailypositiveaffirmations.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the suite (its name does not end in Test): README's command to start the app from its
 * launcher activity, print the screen it reaches and save a screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartScreenshot {
    @Test
    public void startAndScreenshot() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Running the queued main-thread work, such as fragment transactions, lets the destination
        // read below be the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        System.out.println("Screen reached: " + main.getClass().getSimpleName() + " showing "
                + nav.getCurrentDestination().getLabel() + " (" + main.getResources().getResourceEntryName(
                nav.getCurrentDestination().getId()) + "), title \"" + main.getSupportActionBar().getTitle() + "\"");
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws
        // IllegalArgumentException if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots relative to the working directory when it is missing;
        // the quality value 100 has no effect on lossless PNG.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
