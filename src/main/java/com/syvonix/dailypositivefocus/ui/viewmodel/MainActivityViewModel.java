/*
 * ViewModel with no state or methods of its own.
 */
package com.syvonix.dailypositivefocus.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainActivityViewModel extends ViewModel {
}
