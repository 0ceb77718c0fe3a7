package app.hilt.component;

import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import javax.inject.Provider;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps view model class names to providers. Each provider creates a new instance on every get().
 */
public final class ViewModelFactories extends ViewModelComponentBase {

    public ViewModelProvider goPremiumProvider;
    public ViewModelProvider mainActivityProvider;
    public ViewModelProvider themesProvider;

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        ViewModelProvider goPremium = goPremiumProvider;
        ViewModelProvider mainActivity = mainActivityProvider;
        ViewModelProvider themes = themesProvider;
        // Keys sit at even indices and their providers at the next odd index. The key for entry i
        // is at 2i and its value at 2i+1.
        Object[] keysAndValues = {"com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel", goPremium,
                "com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel", mainActivity,
                "com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel", themes};
        Map<String, Provider<ViewModel>> viewModelMap = new HashMap<>();
        for (int keyIndex = 0; keyIndex < keysAndValues.length; keyIndex += 2) {
            viewModelMap.put((String) keysAndValues[keyIndex], (Provider<ViewModel>) keysAndValues[keyIndex + 1]);
        }
        return viewModelMap;
    }

    public ViewModelFactories(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        // Indices 0 to 2 must match the cases in ViewModelProvider.get().
        this.goPremiumProvider = new ViewModelProvider(0);
        this.mainActivityProvider = new ViewModelProvider(1);
        this.themesProvider = new ViewModelProvider(2);
    }

    public static final class ViewModelProvider<T> implements Provider<T> {

        public final int index;

        public ViewModelProvider(int index) {
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every get() builds a new view model. An index without a case throws AssertionError.
            switch (index) {
                case 0:

                    return (T) new GoPremiumActivityViewModel();
                case 1:

                    return (T) new MainActivityViewModel();
                case 2:

                    return (T) new ThemesViewModel();
                default:
                    throw new AssertionError(index);
            }

        }
    }
}
