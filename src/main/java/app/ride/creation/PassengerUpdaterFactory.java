package app.ride.creation;

import ride.passenger.PassengerStorage;
import ty.a_2;

/**
 * Each get() creates a new PassengerUpdater. Whether updaters share storage depends on what
 * passengerStorageProvider returns.
 */
public final class PassengerUpdaterFactory implements nx.e_2<PassengerUpdater> {
  private final a_2<PassengerStorage> passengerStorageProvider;

  public PassengerUpdaterFactory(a_2<PassengerStorage> passengerStorageProvider) {
    this.passengerStorageProvider = passengerStorageProvider;
  }

  public static PassengerUpdaterFactory create(a_2<PassengerStorage> passengerStorageProvider) {
    return new PassengerUpdaterFactory(passengerStorageProvider);
  }

  public static PassengerUpdater newInstance(PassengerStorage passengerStorage) {
    return new PassengerUpdater(passengerStorage);
  }

  @Override
  public PassengerUpdater get() {
    return newInstance(passengerStorageProvider.get());
  }
}
