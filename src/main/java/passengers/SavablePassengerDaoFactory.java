/*
 * Supplies a SavablePassengerDao by handing the database from databaseProvider to the module's
 * provideDao. Each get() calls databaseProvider.get() and provideDao again and caches nothing
 * itself, so whether callers share one DAO depends on the provider and the module. create and the
 * constructor do the same thing.
 */
package passengers;

import com.dormeria.feature.ride.creation.actions.util.SavablePassengerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.passenger.SavablePassengerDao;
import ride.passenger.SavablePassengerModule;

public final class SavablePassengerDaoFactory implements Factory<SavablePassengerDao> {
  private final SavablePassengerModule module;

  private final Provider<SavablePassengerDatabase> databaseProvider;

  public SavablePassengerDaoFactory(SavablePassengerModule module,
      Provider<SavablePassengerDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static SavablePassengerDaoFactory create(SavablePassengerModule module,
      Provider<SavablePassengerDatabase> databaseProvider) {
    return new SavablePassengerDaoFactory(module, databaseProvider);
  }

  @Override
  public SavablePassengerDao get() {
    // A null from provideDao throws a NullPointerException here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(module.provideDao(databaseProvider.get()));
  }
}
