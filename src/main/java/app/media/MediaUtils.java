package app.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.theme.Affirmation;
import logging.Logger2;

/**
 * Copies a picked or received image into the app's own storage, so that the stored path stays
 * readable after the picker's permission ends.
 */
public final class MediaUtils {

    /**
     * @param ownBackground true for the user's own theme background (one file, replaced on each
     *                      pick), false for an image attached to a journal entry or a task
     * @return the copied file; its path is null when the copy failed. No backup copy is made.
     */
    public Affirmation resolveUriToPath(Context context, Uri uri, boolean ownBackground) {
        File dir = new File(context.getFilesDir(), ownBackground ? "background" : "images");
        String name = (ownBackground ? "own_background_" : "image_") + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return new Affirmation(null, null);
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return new Affirmation(null, null);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
            file.delete();
            return new Affirmation(null, null);
        }
        return new Affirmation(file.getAbsolutePath(), null);
    }
}
