/*
 * Checks CommonUtils.getNextAlarmForId on reminder rows saved straight into the shared
 * ReminderUtils.database: a daily time that has already passed, a single-weekday repeat two days
 * ahead, and an alarm id with no row. The nextAlarm helper stores a row at a calendar's hour and
 * minute and asks for that id's next alarm. assertAt compares only hour and minute, so each test
 * bounds the day separately with DAY.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.ReminderData;
import app.reminders.ReminderUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reminder.ActiveAlarm;

/** The next-alarm computation that every reminder's scheduling rests on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsNextAlarmTest {
    /**
     * One day in milliseconds, 86,400,000, used to bound the window the computed alarm may fall
     * in.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private ActiveAlarm nextAlarm(int alarmId, List<Integer> repeats, Calendar at) {
        Context context = RuntimeEnvironment.getApplication();
        // ReminderUtils.database is not opened here, so it must already be set when the test runs;
        // apart from the time, the repeat list is the only input the tests vary.
        ReminderUtils.database.saveItem(new ReminderData(1, 0, alarmId, Collections.emptyList(), repeats,
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), "", 0, System.currentTimeMillis(), 1, 0, 0, 0L));
        return CommonUtils.getNextAlarmForId(context, alarmId, -1, -1);
    }

    private static void assertAt(Calendar expected, long actual) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(actual);
        assertEquals(expected.get(Calendar.HOUR_OF_DAY), c.get(Calendar.HOUR_OF_DAY));
        assertEquals(expected.get(Calendar.MINUTE), c.get(Calendar.MINUTE));
    }

    @Test
    public void dailyTimeAlreadyPassedMovesToTomorrow() {
        long now = System.currentTimeMillis();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -5);
        // Five minutes ago has already passed today, so the alarm must be after now but no more
        // than one day ahead, at the same hour and minute.
        ActiveAlarm alarm = nextAlarm(11, Collections.singletonList(100), earlier);
        assertTrue(alarm.alarmTime > now);
        assertTrue(alarm.alarmTime <= now + DAY);
        assertAt(earlier, alarm.alarmTime);
        assertEquals(11L, alarm.alarmId);
    }

    @Test
    public void weekdayRepeatLandsOnThatWeekday() {
        long now = System.currentTimeMillis();
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -5);
        Calendar dayAfterTomorrow = Calendar.getInstance();
        // A weekday two days away keeps the expected time strictly between one and three days from
        // now, whatever the current hour.
        dayAfterTomorrow.add(Calendar.DATE, 2);
        int weekday = dayAfterTomorrow.get(Calendar.DAY_OF_WEEK);
        // the repeat ids run Monday = 2 .. Sunday = 8
        ActiveAlarm alarm = nextAlarm(12, Arrays.asList(weekday == Calendar.SUNDAY ? 8 : weekday), time);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.alarmTime);
        assertEquals(weekday, at.get(Calendar.DAY_OF_WEEK));
        assertTrue(alarm.alarmTime > now + DAY && alarm.alarmTime <= now + 3 * DAY);
        assertAt(time, alarm.alarmTime);
    }

    @Test
    public void unknownAlarmGivesNoTime() {
        // An id with no stored row yields an alarm with time 0 and type 0 rather than an
        // exception.
        ActiveAlarm alarm = CommonUtils.getNextAlarmForId(RuntimeEnvironment.getApplication(), 999, -1, -1);
        assertEquals(0L, alarm.alarmTime);
        assertEquals(0, alarm.alarmType);
    }
}
