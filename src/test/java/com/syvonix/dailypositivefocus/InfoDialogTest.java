package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import views.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class InfoDialogTest {
    @Test
    public void infoDialogShowsItsTexts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewUtils.showInfo(main, 1);
        ShadowLooper.idleMainLooper();
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        Dialog d = f.getDialog();
        assertTrue(d.isShowing());
        TextView title = d.findViewById(R.id.infoTitle);
        TextView text = d.findViewById(R.id.infoText);
        assertEquals(main.getString(R.string.morning_questions_info_title), title.getText().toString());
        assertEquals(main.getString(R.string.morning_questions_info_1), text.getText().toString());
    }
}
