/*
 * Builds a header string of name/version tokens separated by spaces. The base libraries are joined
 * once at construction. Libraries registered in the LibraryRegistry are read and appended on every
 * call, so later registrations appear without rebuilding the provider.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CombinedHeaderProvider implements HeaderProvider {
    public final String baseHeader;
    public final LibraryRegistry libraryStore;

    /**
     * For the set {a/1, b/2} this gives "a/1 b/2". An empty set gives an empty string, and token
     * order follows the set's iteration order.
     */
    public static String joinLibraries(Set<LibraryInfo> libraries) {
        StringBuilder sb = new StringBuilder();
        // Add all libraries as {name/version} then join them together with spaces.
        Iterator<LibraryInfo> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryInfo library = iterator.next();
            sb.append(library.getLibraryName());
            sb.append('/');
            sb.append(library.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public CombinedHeaderProvider(Set<LibraryInfo> baseLibraries, LibraryRegistry libraryStore) {
        this.baseHeader = joinLibraries(baseLibraries);
        this.libraryStore = libraryStore;
    }

    @Override
    public final String getHeaderValue() {
        LibraryRegistry store = libraryStore;
        Set libraries;
        // The registry set is read while holding the set's own monitor.
        synchronized ((Set) store.registeredLibraries) {
            libraries = Collections.unmodifiableSet((Set) store.registeredLibraries);
        }
        // With nothing registered, the base header is returned with no trailing space.
        if (libraries.isEmpty()) {
            return baseHeader;
        }

        StringBuilder sb = new StringBuilder()
                .append(baseHeader)
                .append(' ');

        // The set is read a second time for the appended part, so a library registered between the
        // two reads is included. With base "x/1" and registered {y/2}, the result is "x/1 y/2".
        LibraryRegistry currentStore = libraryStore;
        Set currentLibraries;
        synchronized ((Set) currentStore.registeredLibraries) {
            currentLibraries = Collections.unmodifiableSet((Set) currentStore.registeredLibraries);
        }
        return sb.append(joinLibraries(currentLibraries)).toString();
    }
}
