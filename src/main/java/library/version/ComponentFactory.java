/*
 * Registers components keyed by VersionKey. create wraps a fixed name and version in a
 * LibraryVersion and hands it to a LibraryVersionProvider. createFor declares a Context dependency
 * and passes the name provider to a ContextVersionProvider, which resolves the version once a
 * Context is available.
 */
package library.version;

import android.content.Context;

import app.ui.settings.ContextVersionProvider;
import app.ui.settings.LibraryVersionProvider;

import components.Component;
import components.Dependency;

public final class ComponentFactory {
    /**
     * Turns a Context into a version string for createFor.
     */
    public interface NameProvider<T> {
        String getName(Context context);
    }

    public static Component<?> create(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder builder = Component.builder(VersionKey.class);
        builder.type = 1;
        builder.factory = new LibraryVersionProvider(libraryVersion);
        return builder.build();
    }

    public static Component<?> createFor(String str, NameProvider<Context> nameProvider) {
        Component.Builder builder = Component.builder(VersionKey.class);
        builder.type = 1;
        // Listed so the Context is available before the ContextVersionProvider runs.
        builder.add(Dependency.of(Context.class));
        builder.factory = new ContextVersionProvider(str, nameProvider);
        return builder.build();
    }
}
