package app.theme;

import java.util.Objects;

/**
 * An image file attached to a journal entry or a someday task (a row of the ownImages table):
 * the file's path and its backup copy's path (either may be null). Equal when both paths match,
 * so lists of images can be compared with contains/remove.
 */
public final class Affirmation {
    public final String path;
    public final String backupPath;

    public Affirmation(String path, String backupPath) {
        this.path = path;
        this.backupPath = backupPath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Affirmation)) return false;
        Affirmation file = (Affirmation) other;
        return Objects.equals(path, file.path) && Objects.equals(backupPath, file.backupPath);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(path) + Objects.hashCode(backupPath);
    }

    @Override
    public String toString() {
        return "Affirmation(path=" + path + ", backupPath=" + backupPath + ')';
    }
}
