package handlers;

/**
 * Callback types of the app's click handlers.
 */
public final class ClickHandler {

    private ClickHandler() {
    }

    /** A parameterless callback. */
    public interface ClickCallback {
        void onClick();
    }
}
