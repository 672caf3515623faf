/*
 * Supplies SignalStore objects that need no dependencies through one shared factory, and get() and
 * newInstance() build a new SignalStore on every call.
 */
package app.ride3;

/**
 * A factory for creating PresenterSignal objects.
 */
public final class SingletonFactory implements dagger.internal.Factory<SignalStore> {

    /**
     * Holds the shared factory instance.
     */
    private static final class SingletonHolder {
        /**
         * Class loading creates this once, on the first instance() call, without locking.
         */
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory instance() {
            return INSTANCE;
        }
    }

    public static SingletonFactory instance() {
        return SingletonHolder.instance();
    }

    public static SignalStore newInstance() {
        return new SignalStore();
    }

    @Override
    public SignalStore get() {
        return newInstance();
    }
}
