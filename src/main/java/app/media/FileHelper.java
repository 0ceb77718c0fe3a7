package app.media;

import java.io.File;

import app.theme.Affirmation;

/**
 * Deletes image files from disk.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * @return true when the file existed and was deleted
     */
    public static boolean deleteFile(String path) {
        return path != null && !path.isEmpty() && new File(path).delete();
    }

    /**
     * Deletes both the file and its backup copy.
     *
     * @return true when at least one of them was deleted
     */
    public static boolean deleteFiles(Affirmation file) {
        boolean deleted = deleteFile(file.path);
        return deleteFile(file.backupPath) || deleted;
    }
}
