/*
 * Supplies the library's view model factory with a map from view model class name to provider. The
 * constructor creates three providers, one per view model, and each get() builds a new view model
 * with no caching. getHiltViewModelMap() builds an immutable map by hand. It lays keys and values
 * out in one array, fills an open-addressing table of key positions, and wraps both in a
 * RegularImmutableMap.
 */
package app.hilt.component;

import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import views.ViewUtils;


import collect.ImmutableSet;
import collect.RegularImmutableMap;

import javax.inject.Provider;

import java.util.Arrays;
import java.util.Map;

public final class ViewModelFactories extends ViewModelComponentBase {

    /**
     * The indexes 0, 1 and 2 set in the constructor decide which view model each provider's get()
     * builds.
     */
    public ViewModelProvider goPremiumProvider;
    public ViewModelProvider mainActivityProvider;
    public ViewModelProvider themesProvider;

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        ViewModelProvider goPremium = goPremiumProvider;
        ViewModelProvider mainActivity = mainActivityProvider;
        ViewModelProvider themes = themesProvider;
        // Each name-provider pair is checked with checkEntryNotNull before any table work starts.
        ViewUtils.checkEntryNotNull("com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel", goPremium);
        ViewUtils.checkEntryNotNull("com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel", mainActivity);
        ViewUtils.checkEntryNotNull("com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel", themes);
        // Keys sit at even positions with their provider right after, so entry i has its key at 2i
        // and its value at 2i + 1.
        Object[] keysAndValues = {"com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivityViewModel", goPremium,
                "com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel", mainActivity,
                "com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel", themes};
        ViewUtils.checkPositionIndex(3, 3);
        int tableSize = ImmutableSet.chooseTableSize(3);
        // bucket & mask equals bucket mod tableSize when tableSize is a power of two; for a size
        // of 8 the mask is 7.
        int mask = tableSize - 1;
        // Open-addressing table of key positions; the slot width follows the table size, a repeated key throws
        Object hashTable;
        if (tableSize <= 128) {
            byte[] byteTable = new byte[tableSize];
            hashTable = byteTable;
            // Filling with -1 makes an empty slot read as 255 after the unsigned mask; stored key
            // positions are at most 4, so they never clash with that marker.
            Arrays.fill(byteTable, (byte) -1);
            int entry = 0;
            while (entry < 3) {
                int keyIndex = entry * 2 + 0;
                Object key = keysAndValues[keyIndex];
                // keyIndex is always even, so keyIndex ^ 1 is keyIndex + 1, the value position;
                // for entry 2 the key is at 4 and the value at 5.
                Object value = keysAndValues[keyIndex ^ 1];
                ViewUtils.checkEntryNotNull(key, value);
                // The smeared hash gives the first bucket; when a slot is taken, the loop adds one
                // and masks again, so probing wraps from the last slot to slot 0.
                int bucket = RegularImmutableMap.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    // & 0xff reads the byte as unsigned, so a stored -1 becomes 255 while stored
                    // positions 0, 2 and 4 stay unchanged.
                    int previous = byteTable[bucket] & 0xff;
                    if (previous == 255) {
                        byteTable[bucket] = (byte) keyIndex;
                        entry++;
                        break;
                    }
                    // A taken slot holds a key position; an equal key found there means the same
                    // name was listed twice.
                    if (keysAndValues[previous].equals(key)) {
                        throw RegularImmutableMap.duplicateKeyException(key, value, keysAndValues, previous);
                    }
                    bucket++;
                }
            }
        } else if (tableSize <= 32768) {
            // Same probing as the byte table, with 65535 as the empty marker after & 0xffff.
            short[] shortTable = new short[tableSize];
            hashTable = shortTable;
            Arrays.fill(shortTable, (short) -1);
            int entry = 0;
            while (entry < 3) {
                int keyIndex = entry * 2 + 0;
                Object key = keysAndValues[keyIndex];
                Object value = keysAndValues[keyIndex ^ 1];
                ViewUtils.checkEntryNotNull(key, value);
                int bucket = RegularImmutableMap.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int previous = shortTable[bucket] & 0xffff;
                    if (previous == 65535) {
                        shortTable[bucket] = (short) keyIndex;
                        entry++;
                        break;
                    }
                    if (keysAndValues[previous].equals(key)) {
                        throw RegularImmutableMap.duplicateKeyException(key, value, keysAndValues, previous);
                    }
                    bucket++;
                }
            }
        } else {
            // Full-width table: slots compare directly against -1, with no unsigned masking.
            int[] intTable = new int[tableSize];
            hashTable = intTable;
            Arrays.fill(intTable, -1);
            int entry = 0;
            while (entry < 3) {
                int keyIndex = entry * 2 + 0;
                Object key = keysAndValues[keyIndex];
                Object value = keysAndValues[keyIndex ^ 1];
                ViewUtils.checkEntryNotNull(key, value);
                int bucket = RegularImmutableMap.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int previous = intTable[bucket];
                    if (previous == -1) {
                        intTable[bucket] = keyIndex;
                        entry++;
                        break;
                    }
                    if (keysAndValues[previous].equals(key)) {
                        throw RegularImmutableMap.duplicateKeyException(key, value, keysAndValues, previous);
                    }
                    bucket++;
                }
            }
        }
        // The map keeps the table of positions and the key-value array; 3 is the entry count.
        return new RegularImmutableMap<>(hashTable, keysAndValues, 3);
    }

    public ViewModelFactories(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.goPremiumProvider = new ViewModelProvider(0);
        this.mainActivityProvider = new ViewModelProvider(1);
        this.themesProvider = new ViewModelProvider(2);
    }

    public static final class ViewModelProvider<T> implements Provider<T> {

        /**
         * A value of 0, 1 or 2 picks the view model class; any other value makes get() throw
         * AssertionError.
         */
        public final int index;

        public ViewModelProvider(int index) {
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call returns a new view model instance.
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
