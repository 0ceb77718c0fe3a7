package home;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home dashboard. It holds no state; HomeFragment only obtains it.
 */
public final class HomeViewModel extends ViewModel {
}
