package callback;

import android.widget.CompoundButton;

/**
 * The data-binding generated checked-change callback (generated.callback.OnCheckedChangeListener):
 * a checkbox change is handed to the owning binding.
 */
public final class ListenerBinder implements CompoundButton.OnCheckedChangeListener {
    public final ClickListener listener;

    public ListenerBinder(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onEveryDayChanged(isChecked);
    }

    public interface ClickListener {
        void onEveryDayChanged(boolean checked);
    }
}
