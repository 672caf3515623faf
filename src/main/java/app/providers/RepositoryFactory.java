/*
 * A Dagger factory producing DefaultLogoutAction. Each get call pulls a LogoutNotifierContract
 * from the provider and passes it to newInstance, so every call creates a new action and nothing
 * is cached here.
 */
package app.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import session.LogoutNotifierContract;

public final class RepositoryFactory implements Factory<DefaultLogoutAction> {
    private final Provider<LogoutNotifierContract> provider;

    public RepositoryFactory(Provider<LogoutNotifierContract> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<LogoutNotifierContract> provider) {
        return new RepositoryFactory(provider);
    }

    @Override
    public DefaultLogoutAction get() {
        // The provider is queried on every get, not at construction, so the dependency is resolved
        // only when an action is requested.
        return newInstance(provider.get());
    }

    public static DefaultLogoutAction newInstance(LogoutNotifierContract logoutNotifierContract) {
        return new DefaultLogoutAction(logoutNotifierContract);
    }
}
