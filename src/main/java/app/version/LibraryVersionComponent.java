/*
 * Factory that builds a LibraryVersion when the container creates the component. It pulls the
 * Context from the container, asks the resolver for a version string and pairs that string with
 * the fixed library name.
 */
package app.version;

import android.content.Context;

import components.ComponentCreator;
import components.DependencyContainer;
import components.RestrictedContainer;

public final class LibraryVersionComponent implements ComponentCreator {
    public final String libraryName;
    public final LibraryVersionRegistrar.NameResolver<Context> infoResolver;

    public LibraryVersionComponent(String libraryName, LibraryVersionRegistrar.NameResolver<Context> infoResolver) {
        this.libraryName = libraryName;
        this.infoResolver = infoResolver;
    }

    @Override
    public final Object create(DependencyContainer container) {
        String name = this.libraryName;
        // The container must be a RestrictedContainer. If the resolver returns null,
        // LibraryVersion's constructor throws, so the failure shows up when the component is
        // created.
        String version = this.infoResolver.resolve((Context) ((RestrictedContainer) container).get(Context.class));
        return new LibraryVersion(name, version);
    }
}
