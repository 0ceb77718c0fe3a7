/*
 * Holds a Context, a provider for the analytics connector and a raw map that starts empty. The
 * class does no work beyond storing these three values for other code to read.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public final class ComponentRegistry {

    public final Context context;
    public final Provider<AnalyticsConnector> provider;
    public final HashMap entries = new HashMap<>();

    public ComponentRegistry(Context context, Provider<AnalyticsConnector> provider) {
        this.context = context;
        this.provider = provider;
    }
}
