package reminder;

/**
 * One scheduled alarm, as stored in the activeAlarms table of PositiveDatabaseHelper.
 * secondAlarmOfDay is not stored: it tells ReminderScheduler whether the next alarm computed by
 * CommonUtils.getNextAlarmForId uses the reminder's second time of day.
 */
public final class ActiveAlarm {
    public final long alarmId;
    public final int alarmType;
    public final long alarmTime;
    public final long secondAlarmTime;
    public final boolean secondAlarmOfDay;

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime) {
        this(alarmId, alarmType, alarmTime, secondAlarmTime, false);
    }

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime, boolean secondAlarmOfDay) {
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.alarmTime = alarmTime;
        this.secondAlarmTime = secondAlarmTime;
        this.secondAlarmOfDay = secondAlarmOfDay;
    }

    @Override
    public String toString() {
        return "ActiveAlarm(alarmId=" + alarmId + ", alarmType=" + alarmType + ", alarmTime=" + alarmTime
                + ", secondAlarmTime=" + secondAlarmTime + ", secondAlarmOfDay=" + secondAlarmOfDay + ')';
    }
}
