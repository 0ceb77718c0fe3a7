package threads;

/**
 * Glide's thread check (com.bumptech.glide.util.Util) under the name ApplicationSettingsKt imports.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isOnBackgroundThread() {
        return com.bumptech.glide.util.Util.isOnBackgroundThread();
    }
}
