/*
 * Immutable record of one journey entry: its question category, text, date, item group and
 * challenge group. equals, hashCode and toString all cover all five fields.
 */
package app.journey.ui;

import androidx.annotation.NonNull;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class JourneyItem {

    public final String questionCategory;

    public final String text;

    public final long date;

    public final int itemGroup;

    public final long challengeGroup;

    public JourneyItem(@NonNull String questionCategory, @NonNull String text, long date,
                       int itemGroup, long challengeGroup) {
        // A null category or text throws an exception here, so readers can call length() on them
        // without a null check.
        Intrinsics.checkNotNullParameter(questionCategory, "questionCategory");
        Intrinsics.checkNotNullParameter(text, "text");

        this.questionCategory = questionCategory;
        this.text = text;
        this.date = date;
        this.itemGroup = itemGroup;
        this.challengeGroup = challengeGroup;
    }


    @Override
    public final int hashCode() {
        int result = Objects.hashCode(questionCategory);
        result = 31 * result + Objects.hashCode(text);
        // Folds the 64-bit date into an int by XOR-ing its high and low halves, as Long.hashCode
        // does; challengeGroup is folded the same way.
        result = 31 * result + (int) (date ^ (date >>> 32));
        result = 31 * result + itemGroup;
        result = 31 * result + (int) (challengeGroup ^ (challengeGroup >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JourneyItem)) {
            return false;
        }
        JourneyItem other = (JourneyItem) o;
        return Objects.equals(questionCategory, other.questionCategory) &&
                Objects.equals(text, other.text) && date == other.date &&
                itemGroup == other.itemGroup && challengeGroup == other.challengeGroup;
    }

    @NonNull
    @Override
    public final String toString() {
        return "JourneyItem(questionCategory=" + questionCategory + ", text=" + text +
                ", date=" + date + ", itemGroup=" + itemGroup + ", challengeGroup=" + challengeGroup + ')';
    }

}
