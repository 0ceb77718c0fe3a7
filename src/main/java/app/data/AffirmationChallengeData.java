/*
 * A value holder for one challenge record: six final fields that the constructor sets once, with
 * toString, equals and hashCode built over all of them. equals and hashCode use the same fields,
 * so equal records hash alike and can be used as map keys or set members.
 */
package app.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AffirmationChallengeData {
    public final long challengeId;
    public final String challengeDateStamp;
    public final List<Integer> challengeStrings;
    public final int background;
    public final long date;
    public final int type;

    @Override
    public final String toString() {
        return "AffirmationChallengeData(challengeId=" + this.challengeId + ", date=" + this.date + ", type=" + this.type + ", background=" + this.background + ", challengeDateStamp=" + this.challengeDateStamp + ", challengeStrings=" + this.challengeStrings + ')';
    }

    /**
     * The parameter order (id, date, type, background, stamp, strings) differs from the field
     * order. There is no null check, but hashCode calls challengeDateStamp and challengeStrings
     * directly, so both must be non-null for an instance to be hashed.
     */
    public AffirmationChallengeData(long challengeId, long date, int type, int background, String challengeDateStamp, List<Integer> challengeStrings) {
        this.challengeId = challengeId;
        this.date = date;
        this.type = type;
        this.background = background;
        this.challengeDateStamp = challengeDateStamp;
        this.challengeStrings = challengeStrings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AffirmationChallengeData)) return false;
        AffirmationChallengeData affirmationChallengeData = (AffirmationChallengeData) other;
        // The primitive fields are compared first. The string and list then go through
        // Intrinsics.areEqual, which tolerates nulls, and the list compares element by element in
        // order.
        if (this.challengeId != affirmationChallengeData.challengeId) return false;
        if (this.date != affirmationChallengeData.date) return false;
        if (this.type != affirmationChallengeData.type) return false;
        if (this.background != affirmationChallengeData.background) return false;
        if (!Intrinsics.areEqual(this.challengeDateStamp, affirmationChallengeData.challengeDateStamp)) return false;
        if (!Intrinsics.areEqual(this.challengeStrings, affirmationChallengeData.challengeStrings)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        long l = this.challengeId;
        // This folds the 64-bit id into an int by XORing its high and low halves. For example,
        // 0x100000002 becomes 0x100000002 ^ 0x1, which casts to 3.
        int result = (int) (l ^ (l >>> 32));
        l = this.date;
        // Each step multiplies the running value by 31 before adding the next field, so the same
        // values in a different order give a different hash.
        result = 31 * result + (int) (l ^ (l >>> 32));
        result = 31 * result + this.type;
        result = 31 * result + this.background;
        result = 31 * result + this.challengeDateStamp.hashCode();
        result = 31 * result + this.challengeStrings.hashCode();
        return result;
    }
}
