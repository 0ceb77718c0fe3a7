/*
 * Immutable pair of an alarm id and an alarm time in epoch milliseconds, with equality and hashing
 * over both fields and a readable toString for logs.
 */
package app.someday;


public final class SomedayReminderData {
    public final int alarmId;
    public final long alarmTime;

    public SomedayReminderData(int alarmId, long alarmTime) {
        this.alarmId = alarmId;
        this.alarmTime = alarmTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SomedayReminderData)) {
            return false;
        }
        SomedayReminderData somedayReminderData = (SomedayReminderData) obj;
        if (this.alarmId != somedayReminderData.alarmId) {
            return false;
        }
        if (this.alarmTime != somedayReminderData.alarmTime) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The long is folded by XORing its high and low halves before it is added. For example,
        // alarmId 2 with alarmTime 5 gives 62 + 5 = 67.
        int i = this.alarmId * 31;
        long j = this.alarmTime;
        return i + ((int) (j ^ (j >>> 32)));
    }

    public final String toString() {
        // Joda's DateTime formats the milliseconds in the default time zone, so the printed text
        // depends on the device's zone. The result also ends with a newline.
        String formatDateWithClock = new org.joda.time.DateTime(this.alarmTime).toString("EE, MMMM d, yyyy hh:mma");
        StringBuilder sb = new StringBuilder();
        sb.append("SomedayReminderData[");
        sb.append("alarmId=");
        sb.append(this.alarmId);
        sb.append(", ");
        sb.append("alarmTime= ");
        sb.append(formatDateWithClock);
        sb.append("]\n");
        return sb.toString();
    }
}
