/*
 * `ViewModel` with no state and no behaviour of its own.
 */
package app.model;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {

}
