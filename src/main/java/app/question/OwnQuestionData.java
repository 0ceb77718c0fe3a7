/*
 * Immutable value pairing a question's text with whether it is selected; equals and hashCode both
 * cover the two fields, so equal instances also hash alike.
 */
package app.question;

import java.util.Objects;

public final class OwnQuestionData {

    /**
     * the text of the question
     */
    public final String question;

    /**
     * whether the question is selected
     */
    public final boolean isSelected;

    public OwnQuestionData(String question, boolean isSelected) {
        this.question = question;
        this.isSelected = isSelected;
    }

    public String toString() {
        return "OwnQuestionData(question=" + this.question + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * The hash is the question's hash times 31, plus 1 when selected or 0 otherwise: ("a", true)
     * gives 97 * 31 + 1 = 3008. The question must be non-null here.
     */
    public int hashCode() {
        int result = this.question.hashCode() * 31;
        int selected = this.isSelected ? 1 : 0;

        return result + selected;
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the text (null-tolerant via
        // Objects.equals) and the flag must both match.
        if (this != other) {
            if (other instanceof OwnQuestionData) {
                OwnQuestionData data = (OwnQuestionData)other;
                if (Objects.equals(this.question, data.question)) {
                    if (this.isSelected == data.isSelected) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
