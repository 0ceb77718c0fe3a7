/*
 * Keeps a single `SelectionListener` in `LiveData`, so a host and a setup screen can share the
 * callback that receives a chosen `Affirmation`. `setup` and `currentSetup` name the same object,
 * so the setter and getter always agree.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.theme.Affirmation;

public final class SetupHostViewModel extends ViewModel {
    /**
     * Starts holding null, so `getSetup` returns null until `setSetup` is called.
     */
    public final MutableLiveData<SelectionListener> setup;
    public final MutableLiveData currentSetup;

    public SetupHostViewModel() {
        MutableLiveData<SelectionListener> liveData = new MutableLiveData<>();
        liveData.setValue(null);
        this.setup = liveData;
        this.currentSetup = this.setup;
    }

    public final SelectionListener getSetup() {
        return (SelectionListener) this.currentSetup.getValue();
    }

    public final void setSetup(SelectionListener value) {
        this.setup.setValue(value);
    }
    public interface SelectionListener {
        void onSelected(Affirmation affirmation);
    }
}
