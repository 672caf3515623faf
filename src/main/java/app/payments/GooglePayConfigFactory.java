/*
 * Creates a GooglePayConfig from two providers of gz.a_2<String> and one provider of a
 * launcher-package d_2 value. get() reads each provider once and passes the values to the static
 * provideConfig. provideConfig constructs a new config on every call, with nothing cached.
 */
package app.payments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePayConfigFactory implements Factory<GooglePayConfig> {
    private final Provider<gz.a_2<String>> stringProvider;

    private final Provider<gz.a_2<String>> secondStringProvider;

    private final Provider<com.stripe.android.googlepaylauncher.k_2.d_2> launcherProvider;

    /**
     * The two string providers share one type, so the compiler cannot catch a swap. The first is
     * always passed first to GooglePayConfig and the second second, so the order in which callers
     * supply them is the only thing that keeps them apart.
     */
    public GooglePayConfigFactory(Provider<gz.a_2<String>> stringProvider,
                                  Provider<gz.a_2<String>> secondStringProvider, Provider<com.stripe.android.googlepaylauncher.k_2.d_2> launcherProvider) {
        this.stringProvider = stringProvider;
        this.secondStringProvider = secondStringProvider;
        this.launcherProvider = launcherProvider;
    }

    public static GooglePayConfigFactory create(Provider<gz.a_2<String>> stringProvider,
                                                Provider<gz.a_2<String>> secondStringProvider, Provider<com.stripe.android.googlepaylauncher.k_2.d_2> launcherProvider) {
        return new GooglePayConfigFactory(stringProvider, secondStringProvider, launcherProvider);
    }


    public static GooglePayConfig provideConfig(gz.a_2<String> stringProvider,
                                                gz.a_2<String> secondStringProvider, com.stripe.android.googlepaylauncher.k_2.d_2 launcher) {
        return new GooglePayConfig(stringProvider, secondStringProvider, launcher);
    }

    @Override
    public GooglePayConfig get() {
        return provideConfig(stringProvider.get(), secondStringProvider.get(), launcherProvider.get());
    }
}
