/*
 * Callback that hands a SomedayTaskInfoFragment to an implementation through attach.
 */
package app.someday;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

public interface FragmentBinder {

    void attach(SomedayTaskInfoFragment fragment);
}
