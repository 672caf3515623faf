/*
 * A Dagger factory producing DefaultGetUserProfileAction. Each get call pulls a PassengerApiBundle
 * from the provider and passes it to newInstance, so every call creates a new action; nothing is
 * cached here.
 */
package app.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import api.PassengerApiBundle;

public final class ServiceFactory implements Factory<DefaultGetUserProfileAction> {
    private final Provider<PassengerApiBundle> provider;

    public ServiceFactory(Provider<PassengerApiBundle> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(Provider<PassengerApiBundle> provider) {
        return new ServiceFactory(provider);
    }

    @Override
    public DefaultGetUserProfileAction get() {
        // The provider is queried per call rather than held, so each action gets whatever the
        // provider returns at that moment.
        return newInstance(provider.get());
    }

    public static DefaultGetUserProfileAction newInstance(
            PassengerApiBundle passengerApiBundle) {
        return new DefaultGetUserProfileAction(passengerApiBundle);
    }
}
