/*
 * Application-wide component created through HiltApplication's component manager. It owns the
 * application context module and two DoubleCheck-wrapped providers, one for the purchase manager
 * and one for the advertising manager. Child builders receive this component, so the application,
 * activities and fragments all draw these objects from the same two providers and share one
 * instance of each.
 */
package app.hilt.component;

import android.app.Application;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.advertiser.AdvertisingManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import billing.PurchaseManager;

import collect.RegularImmutableSet;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Objects;
import java.util.Set;

public final class SingletonComponent extends ApplicationComponentBase {

    /**
     * Despite the name, this yields the PurchaseManager; it is index 0 in SingletonProvider.
     */
    public Provider<PurchaseManager> applicationDataProvider;

    public final ApplicationContextModule applicationModule;
    /**
     * Despite the name, this yields the AdvertisingManager; it is index 1 in SingletonProvider.
     */
    public Provider<AdvertisingManager> notificationProvider;
    public final SingletonComponent selfComponent;


    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(selfComponent);
    }

    public SingletonComponent(ApplicationContextModule applicationModule) {
        this.selfComponent = this;
        this.applicationModule = applicationModule;
        // DoubleCheck makes each provider build its object on the first get() and return that same
        // object afterward; the index picks which object.
        applicationDataProvider = DoubleCheck.provider(new SingletonProvider<>(selfComponent, 0));
        notificationProvider = DoubleCheck.provider(new SingletonProvider<>(selfComponent, 1));
    }

    public final Set<Boolean> getDisabledFeatures() {
        // Returns the shared empty immutable set, cast through raw Set to the Boolean element
        // type.
        return (Set<Boolean>) (Set) RegularImmutableSet.EMPTY;
    }

    @Override
    public final void injectApplication(DailyPositiveFocusApplication instance) {
        // This is the same cached purchase manager that GoPremiumActivity receives.
        instance.purchaseManager = applicationDataProvider.get();
    }

    public static final class SingletonProvider<T> implements Provider<T> {

        public final SingletonComponent singletonComponent;
        /**
         * Chooses what get() builds: 0 gives PurchaseManager, 1 gives AdvertisingManager, any
         * other value throws AssertionError.
         */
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
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    // Throws NullPointerException with this message when the module yields no
                    // application, rather than building a manager around null.
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    result = (T) new PurchaseManager(application);
                    break;
                }
                case 1: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    result = (T) new AdvertisingManager(application);
                    break;
                }
                default:
                    // The AssertionError carries the bad index, for example 2.
                    throw new AssertionError(index);
            }
            return result;
        }
    }
}
