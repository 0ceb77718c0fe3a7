package app.registry;

import android.content.Context;

import java.util.HashMap;

import analytics.AnalyticsConnection;
import inject.ValueProvider;

/**
 * Holds the context and analytics provider. entries starts empty, and its raw type leaves keys and
 * values unchecked.
 */
public final class ComponentRegistry {

    public final Context context;
    public final ValueProvider<AnalyticsConnection> provider;
    public final HashMap entries = new HashMap<>();

    public ComponentRegistry(Context context, ValueProvider<AnalyticsConnection> provider) {
        this.context = context;
        this.provider = provider;
    }
}
