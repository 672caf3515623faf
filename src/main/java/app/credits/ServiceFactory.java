/*
 * Supplies the Subject that carries CreditsSideEffect values by calling
 * CreditsModule.createSideEffectSubject on every get(), and a null result becomes an exception
 * through checkNotNullFromProvides. Whether repeated calls return one shared subject is decided by
 * that module method.
 */
package app.credits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect>> {
    private final CreditsModule module;

    public ServiceFactory(CreditsModule module) {
        this.module = module;
    }

    public static ServiceFactory create(CreditsModule module) {
        return new ServiceFactory(module);
    }

    public static io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect> provideService(CreditsModule module) {
        return Preconditions.checkNotNullFromProvides(module.createSideEffectSubject());
    }


    @Override
    public io.reactivex.rxjava3.subjects.Subject<CreditsSideEffect> get() {
        return provideService(module);
    }

}
