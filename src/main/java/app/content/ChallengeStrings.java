/*
 * Stateless static pass-through from a reminder's alarm id and day count to
 * CommonUtils.getQuestionsForAlarm.
 */
package app.content;

import android.content.Context;

import java.util.List;

import app.helpers.CommonUtils;

/**
 * Today's strings of a stored reminder (CommonUtils.getQuestionsForAlarm).
 */
public final class ChallengeStrings {
    private ChallengeStrings() {
    }

    public static List<String> getTodayStrings(Context context, int alarmId, int days) {
        return CommonUtils.getQuestionsForAlarm(context, alarmId, days);
    }
}
