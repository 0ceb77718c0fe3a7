/*
 * A set of static helpers plus a singleton Firebase ComponentFactory. getViewModelStore takes the
 * store from the fragment's activity. create builds a ComponentRegistry from the container's
 * Context and an AnalyticsConnector provider. setThemes notifies four theme properties in a fixed
 * order. workActionName maps a work action code to its name.
 */
package app.affirmations.items;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import android.content.Context;

import app.registry.ComponentRegistry;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Objects;

public final class WorkUtils implements ComponentFactory<Object> {
    public static final WorkUtils INSTANCE = new WorkUtils();

    public static ViewModelStore getViewModelStore(Fragment fragment, String message) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        // requireActivity throws if the fragment has no activity. A null store then fails here
        // with the caller's message.
        Objects.requireNonNull(viewModelStore, message);
        return viewModelStore;
    }

    @Override
    public Object create(ComponentContainer container) {
        // getProvider is used instead of get, so the connector is resolved only when the registry
        // asks for it.
        return new ComponentRegistry(container.get(Context.class), container.getProvider(AnalyticsConnector.class));
    }

    public static void setThemes(ThemesViewModel viewModel, int themePrimary, int themeSecondary, int themePositive, int themeSmooth) {
        // Notifications go out in argument order: primary, secondary, positive, then smooth.
        viewModel.notifyProperty(themePrimary);
        viewModel.notifyProperty(themeSecondary);
        viewModel.notifyProperty(themePositive);
        viewModel.notifyProperty(themeSmooth);
    }

    public static String workActionName(int workActionType) {
        String name;
        switch (workActionType) {
            case 1:
                name = "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
                break;
            case 2:
                name = "DROP_WORK_REQUEST";
                break;
            // Code 0 and any unknown code both return the four-letter string "null", not a null
            // reference.
            case 0:
            default:
                name = "null";
        }

        return name;
    }
}
