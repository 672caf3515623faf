/*
 * Assembles DefaultPassengerProvider from PassengerStorage and UserProfileRepository2, fetching
 * both from their providers each time get() runs and passing them to a new instance.
 * PassengerUpdaterFactory asks for the same PassengerStorage type, so whether the two share one
 * storage depends on how that binding is scoped.
 */
package app.ride.creation;

import ride.passenger.PassengerStorage;
import javax.inject.Provider;
import userprofile.UserProfileRepository2;

public final class DefaultPassengerProviderFactory implements dagger.internal.Factory<DefaultPassengerProvider> {
  private final Provider<PassengerStorage> passengerStorageProvider;

  private final Provider<UserProfileRepository2> userProfileRepositoryProvider;

  public DefaultPassengerProviderFactory(Provider<PassengerStorage> passengerStorageProvider,
      Provider<UserProfileRepository2> userProfileRepositoryProvider) {
    this.passengerStorageProvider = passengerStorageProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static DefaultPassengerProviderFactory create(Provider<PassengerStorage> passengerStorageProvider,
      Provider<UserProfileRepository2> userProfileRepositoryProvider) {
    return new DefaultPassengerProviderFactory(passengerStorageProvider, userProfileRepositoryProvider);
  }

  public static DefaultPassengerProvider newInstance(PassengerStorage passengerStorage,
      UserProfileRepository2 userProfileRepository) {
    return new DefaultPassengerProvider(passengerStorage, userProfileRepository);
  }

  @Override
  public DefaultPassengerProvider get() {
    // Storage is resolved before the profile repository because Java evaluates arguments left to
    // right.
    return newInstance(passengerStorageProvider.get(), userProfileRepositoryProvider.get());
  }
}
