package passengers;

import dagger.internal.Factory;
import javax.inject.Provider;
import ride.passenger.PassengerStore;
import ride.passenger.SavablePassengerDao;

/**
 * Builds a new PassengerStore over the DAO on every get().
 */
public final class PassengerStoreModule {
  public static Factory<PassengerStore> providePassengerStore(Provider<SavablePassengerDao> daoProvider) {
    return () -> new PassengerStore(daoProvider.get());
  }

  private PassengerStoreModule() {
  }
}
