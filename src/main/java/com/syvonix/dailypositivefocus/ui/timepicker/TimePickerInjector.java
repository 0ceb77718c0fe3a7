package com.syvonix.dailypositivefocus.ui.timepicker;

/**
 * Hilt member injector of DailyPositiveTimePickerFragment; the fragment component implements it.
 */
public interface TimePickerInjector {
    void injectDailyPositiveTimePickerFragment(DailyPositiveTimePickerFragment fragment);
}
