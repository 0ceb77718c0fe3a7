package app.slideshow;

import androidx.lifecycle.ViewModel;

/**
 * View model of the intro slideshow; it holds no state.
 */
public final class SlideshowViewModel extends ViewModel {
}
