/*
 * Builds component specs that publish a LibraryInfo in two ways. One uses a fixed version wrapped
 * in a ValueFactory. The other declares a Context dependency and defers building the version to
 * LibraryVersionComponent when the component is created.
 */
package app.version;

import android.content.Context;

import components.ComponentSpec;
import components.DependencySpec;
import components.ValueFactory;

public final class LibraryVersionRegistrar {


    /**
     * Maps a value, here the Context, to the version string that LibraryVersionComponent stores.
     */
    public interface NameResolver<T> {
        String resolve(T value);
    }

    public static ComponentSpec<?> createLibraryVersion(String libraryName, String version) {
        // A null name or version fails here, before any spec is built. The context variant only
        // fails later, inside create.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new ValueFactory(libraryVersion);
        return builder.build();
    }

    public static ComponentSpec<?> createLibraryVersionWithContext(String libraryName, NameResolver<Context> resolver) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        // The Context dependency has to be declared here so that the container can supply it to
        // LibraryVersionComponent.create.
        builder.add(new DependencySpec(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(libraryName, resolver);
        return builder.build();
    }
}
