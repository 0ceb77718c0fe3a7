/*
 * A holder for one task entry, with nine final fields and a toString over all of them. Identity is
 * reduced to the creation time alone: equals compares only created, and hashCode derives only from
 * it. Records that differ in title, note, state or id but share a creation time therefore count as
 * the same entry.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class SomedayTaskData {
    public final String category;
    public final long created;
    public final long id;
    public final int isDone;
    public final int itemGroup;
    public final String note;
    public final long reminder;
    public final long setDone;
    public final String title;

    @Override
    public final String toString() {
        return "SomedayTaskData(category=" + this.category + ", title=" + this.title + ", note=" + this.note + ", itemGroup=" + this.itemGroup + ", isDone=" + this.isDone + ", id=" + this.id + ", setDone=" + this.setDone + ", reminder=" + this.reminder + ", created=" + this.created + ')';
    }

    /**
     * category and note are checked for null while title is not, so title may be null and prints
     * as "null" in toString.
     */
    public SomedayTaskData(String category, String title, String note, int itemGroup, int isDone, long id, long setDone, long reminder, long created) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(note, "note");
        this.category = category;
        this.title = title;
        this.note = note;
        this.itemGroup = itemGroup;
        this.isDone = isDone;
        this.id = id;
        this.setDone = setDone;
        this.reminder = reminder;
        this.created = created;
    }

    // Tasks are considered equal when they share the same creation time
    @Override
    public final boolean equals(Object other) {
        // Because no other field is compared, a hash set or map key holds only one of two tasks
        // that share a creation time.
        if (other instanceof SomedayTaskData) {
            SomedayTaskData somedayTaskData = (SomedayTaskData) other;
            if (this.created == somedayTaskData.created) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the creation time, the one field equals compares.
        long l = this.created;
        // For example, created = 0x100000002 gives 0x100000002 ^ 0x1, which casts to 3.
        return (int) (l ^ (l >>> 32));
    }
}
