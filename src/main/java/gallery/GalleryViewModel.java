package gallery;

import androidx.lifecycle.ViewModel;

/**
 * View model of the developer screen (GalleryFragment); it holds no state.
 */
public final class GalleryViewModel extends ViewModel {
}
