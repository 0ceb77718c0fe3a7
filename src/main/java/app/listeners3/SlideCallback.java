/*
 * Receives a SlideshowFragment2; its onAttach calls this through generatedComponent() for
 * injection.
 */
package app.listeners3;

public interface SlideCallback {
    void onSlideChanged(SlideshowFragment2 slideshowFragment);
}
