/*
 * Supplies the SavablePassengerDatabase by handing the Application from applicationProvider to the
 * module's provideDatabase. Each get() calls both again and caches nothing itself, so whether
 * callers share one database depends on the module. create and the constructor do the same thing.
 */
package passengers;

import android.app.Application;
import com.dormeria.feature.ride.creation.actions.util.SavablePassengerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.passenger.SavablePassengerModule;

public final class SavablePassengerDatabaseFactory implements Factory<SavablePassengerDatabase> {
  private final SavablePassengerModule module;

  private final Provider<Application> applicationProvider;

  public SavablePassengerDatabaseFactory(SavablePassengerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SavablePassengerDatabaseFactory create(SavablePassengerModule module,
      Provider<Application> applicationProvider) {
    return new SavablePassengerDatabaseFactory(module, applicationProvider);
  }

  @Override
  public SavablePassengerDatabase get() {
    // A null from provideDatabase throws a NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(applicationProvider.get()));
  }
}
