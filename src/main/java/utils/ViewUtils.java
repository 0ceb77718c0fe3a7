package utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.challenges.SheetContainerFragment;
import app.util2.ApplicationSettingsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The challenge-start helpers: the setup sheet and the journaling question order.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the challenge setup sheet (SheetContainerFragment) for a challenge type. */
    public static void openChallengeSetup(Context activity, int type) {
        SheetContainerFragment sheet = new SheetContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sheet.setArguments(bundle);
        sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), "bottomDialog");
    }

    /** openChallengeSetup under the names other screens use (restart, reminder row). */
    public static void startChallenge(Context activity, int type) {
        openChallengeSetup(activity, type);
    }

    public static void onReminderTypeSelected(Context activity, int type) {
        openChallengeSetup(activity, type);
    }

    public static void startReminderSetup(Context activity, int type) {
        openChallengeSetup(activity, type);
    }

    public static void openReminder(Context activity, int type) {
        openChallengeSetup(activity, type);
    }

    /**
     * Journaling challenges (3001/3006: two questions a day, 3014/3015: one): stores the order in
     * which the challenge's questions are asked, length * perDay entries (read by CommonUtils).
     */
    public static void setReminderMode(Context context, int type, int length, int perDay) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < length * perDay; i++) {
            order.add(i);
        }
        Collections.shuffle(order);
        ApplicationSettingsKt.saveChallengeIntList(context, type, order);
    }

    public static void setupChallenge(Context context, int type, int length, int perDay) {
        setReminderMode(context, type, length, perDay);
    }
}
