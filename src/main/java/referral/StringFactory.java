/*
 * A Dagger factory that supplies the app name string from AppName. get delegates to the static
 * provide, which throws NullPointerException when getAppName returns null. FeatureComponent calls
 * provide directly instead of using an instance.
 */
package referral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
    private final AppName appModule;

    public StringFactory(AppName appModule) {
        this.appModule = appModule;
    }

    @Override
    public String get() {
        return provide(appModule);
    }

    public static String provide(AppName appName) {
        return Preconditions.checkNotNullFromProvides(appName.getAppName());
    }
}
