/*
 * A value holder for one reminder configuration: fourteen final fields covering type, feature,
 * ids, times, strings and challenge timing. toString, equals and hashCode are built over all of
 * them. Only repeatIds is rejected when null. The ids list and the strings text may be null, and
 * equals and hashCode are written to accept that. equals and hashCode cover the same fourteen
 * fields in the same order, so equal instances always hash alike.
 */
package app.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderData {
    public final int challengeLength;
    public final long challengeStart;
    public final int feature;
    public final int hour;
    public final int id;
    public final List<Integer> ids;
    public final int minute;
    public final List<Integer> repeatIds;
    public final int secondaryHour;
    public final int secondaryMinute;
    public final String strings;
    public final int stringsVersion;
    public final long timeStamp;
    public final int type;

    @Override
    public final String toString() {
        // Every field is printed, and null ids or strings appear as the text "null".
        return "ReminderData(type=" + this.type + ", feature=" + this.feature + ", id=" + this.id + ", ids=" + this.ids + ", repeatIds=" + this.repeatIds + ", hour=" + this.hour + ", minute=" + this.minute + ", strings=" + this.strings + ", challengeLength=" + this.challengeLength + ", timeStamp=" + this.timeStamp + ", stringsVersion=" + this.stringsVersion + ", secondaryHour=" + this.secondaryHour + ", secondaryMinute=" + this.secondaryMinute + ", challengeStart=" + this.challengeStart + ')';
    }

    /**
     * The parameters come in the same order as toString prints the fields. The two longs,
     * timeStamp and challengeStart, sit at positions ten and fourteen.
     */
    public ReminderData(int type, int feature, int id, List<Integer> ids, List<Integer> repeatIds, int hour, int minute, String strings, int challengeLength, long timeStamp, int stringsVersion, int secondaryHour, int secondaryMinute, long challengeStart) {
        // Only repeatIds is checked here. A null throws from the Kotlin intrinsic before any field
        // is assigned, so no half-built object escapes.
        Intrinsics.checkNotNullParameter(repeatIds, "repeatIds");
        this.type = type;
        this.feature = feature;
        this.id = id;
        this.ids = ids;
        this.repeatIds = repeatIds;
        this.hour = hour;
        this.minute = minute;
        this.strings = strings;
        this.challengeLength = challengeLength;
        this.timeStamp = timeStamp;
        this.stringsVersion = stringsVersion;
        this.secondaryHour = secondaryHour;
        this.secondaryMinute = secondaryMinute;
        this.challengeStart = challengeStart;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReminderData)) return false;
        ReminderData reminderData = (ReminderData) other;
        if (this.type != reminderData.type) return false;
        if (this.feature != reminderData.feature) return false;
        if (this.id != reminderData.id) return false;
        // List equality here is element by element and order-sensitive, so [1, 2] and [2, 1] count
        // as different reminders.
        if (!Intrinsics.areEqual(this.ids, reminderData.ids)) return false;
        if (!Intrinsics.areEqual(this.repeatIds, reminderData.repeatIds)) return false;
        if (this.hour != reminderData.hour) return false;
        if (this.minute != reminderData.minute) return false;
        if (!Intrinsics.areEqual(this.strings, reminderData.strings)) return false;
        if (this.challengeLength != reminderData.challengeLength) return false;
        if (this.timeStamp != reminderData.timeStamp) return false;
        if (this.stringsVersion != reminderData.stringsVersion) return false;
        if (this.secondaryHour != reminderData.secondaryHour) return false;
        if (this.secondaryMinute != reminderData.secondaryMinute) return false;
        if (this.challengeStart != reminderData.challengeStart) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from type and folds in each field with a multiplier of 31, in the same
        // order equals compares them.
        int result = this.type;
        result = 31 * result + this.feature;
        result = 31 * result + this.id;
        // A null ids contributes 0 instead of throwing, which matches equals treating two null
        // lists as equal.
        result = 31 * result + (this.ids == null ? 0 : this.ids.hashCode());
        // No null guard is needed because the constructor has already rejected a null repeatIds.
        result = 31 * result + this.repeatIds.hashCode();
        result = 31 * result + this.hour;
        result = 31 * result + this.minute;
        result = 31 * result + (this.strings == null ? 0 : this.strings.hashCode());
        result = 31 * result + this.challengeLength;
        long l = this.timeStamp;
        // The long is folded by XORing its upper 32 bits into its lower 32 before the int cast, so
        // both halves affect the hash.
        result = 31 * result + (int) (l ^ (l >>> 32));
        result = 31 * result + this.stringsVersion;
        result = 31 * result + this.secondaryHour;
        result = 31 * result + this.secondaryMinute;
        l = this.challengeStart;
        result = 31 * result + (int) (l ^ (l >>> 32));
        return result;
    }
}
