package app.advertiser;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Common base of the Hilt fragments. Subclasses wrap the context and call inject() once on
 * attach; the fragment component comes from generatedComponent().
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager baseComponentManager;
    public final Object baseComponentLock = new Object();

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Object generatedComponent() {
        if (baseComponentManager == null) {
            synchronized (baseComponentLock) {
                if (baseComponentManager == null) {
                    baseComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return baseComponentManager.generatedComponent();
    }

    /** Injects the fragment's members; subclasses override it. */
    public void inject() {
    }

    /** Saves the edited reminder and leaves the screen; the time picker overrides it. */
    public void saveReminderAndExit() {
    }

    /** Called when the user confirms a start; the challenge review overrides it. */
    public void onStartConfirmed() {
    }
}
