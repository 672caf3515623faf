/*
 * Supplies ConnectionsBinder instances around a RideScreenPresenter from the provider. newInstance
 * builds one from a presenter the caller already has.
 */
package sheets;

import app.datepicker.ConnectionsBinder;
import app.ride3.RideScreenPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ConnectionsBinder per get().
 */
public final class ConnectionsBinderFactory implements Factory<ConnectionsBinder> {
  private final Provider<RideScreenPresenter> viewModelProvider;

  public ConnectionsBinderFactory(Provider<RideScreenPresenter> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static ConnectionsBinderFactory create(Provider<RideScreenPresenter> viewModelProvider) {
    return new ConnectionsBinderFactory(viewModelProvider);
  }

  public static ConnectionsBinder newInstance(RideScreenPresenter viewModel) {
    return new ConnectionsBinder(viewModel);
  }

  @Override
  public ConnectionsBinder get() {
    // Each call constructs a new binder; whether the presenter is shared is up to the provider.
    return newInstance(viewModelProvider.get());
  }
}
