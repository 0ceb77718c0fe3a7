package app.hilt.component;

import android.app.Application;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.advertiser.AdvertisingManager;
import app.util.ApplicationModule;

import billing.PurchaseManager;

import collect.ImmutableSet;
import collect.RegularImmutableSet;

import inject.Provider;

import providers.ProviderCache;

import builders.RetainedComponentBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Root component for the whole application. It builds retained components and owns the two
 * providers shared by every activity and fragment.
 */
public final class SingletonComponent extends ApplicationComponentBase {

    public Provider<PurchaseManager> applicationDataProvider;

    public final ApplicationModule applicationModule;
    public Provider<AdvertisingManager> notificationProvider;
    public final SingletonComponent selfComponent;


    @Override
    public final RetainedComponentBuilder getActivityRetainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(selfComponent);
    }

    public SingletonComponent(ApplicationModule applicationModule) {
        this.selfComponent = this;
        this.applicationModule = applicationModule;
        // Indices 0 and 1 select the branch taken in SingletonProvider.get(). Any other index
        // throws AssertionError when get() is called.
        applicationDataProvider = ProviderCache.provider(new SingletonProvider<>(selfComponent, 0));
        notificationProvider = ProviderCache.provider(new SingletonProvider<>(selfComponent, 1));
    }

    @Override
    public final Set<Boolean> getDisabledFeatures() {
        int flags = ImmutableSet.FLAGS;
        // This always returns an empty set. The raw cast only changes the generic element type.
        return (Set<Boolean>) (Set) RegularImmutableSet.EMPTY;
    }

    @Override
    public final void injectApplication(DailyPositiveFocusApplication instance) {
        // HiltApplication.onCreate() calls this before super.onCreate(), so the purchase manager
        // is set by then.
        instance.purchaseManager = applicationDataProvider.get();
    }

    public static final class SingletonProvider<T> implements Provider<T> {

        public final SingletonComponent singletonComponent;
        public final int index;

        public SingletonProvider(SingletonComponent singletonComponent, int index) {
            this.singletonComponent = singletonComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            T result = null;
            switch (index) {
                case 0: {
                    // Both managers are built from the Application obtained from the module's
                    // context. A null result throws NullPointerException carrying the message
                    // below.
                    Application application = androidx.appcompat.widget.o_2.e(singletonComponent.applicationModule.context);
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    result = (T) new PurchaseManager(application);
                    break;
                }
                case 1: {
                    Application application = androidx.appcompat.widget.o_2.e(singletonComponent.applicationModule.context);
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    result = (T) new AdvertisingManager(application);
                    break;
                }
                default:
                    throw new AssertionError(index);
            }
            return result;
        }
    }
}
