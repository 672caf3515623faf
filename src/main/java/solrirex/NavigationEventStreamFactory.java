/*
 * Supplies NavigationEventStream objects built around a ListSource of Destination values from its
 * provider.
 */
package solrirex;

import app.ride3.NavigationEventStream;
import app.action.ListSource;
import app.booking.state.Destination;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationEventStreamFactory implements Factory<NavigationEventStream> {
  private final Provider<ListSource<Destination>> listenerProvider;

  public NavigationEventStreamFactory(Provider<ListSource<Destination>> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  /**
   * Only stores the provider; the list source is not resolved until get.
   */
  public static NavigationEventStreamFactory create(Provider<ListSource<Destination>> listenerProvider) {
    return new NavigationEventStreamFactory(listenerProvider);
  }

  public static NavigationEventStream newInstance(ListSource<Destination> listener) {
    return new NavigationEventStream(listener);
  }

  @Override
  public NavigationEventStream get() {
    // No caching happens here: each call fetches the list source again and returns a new
    // NavigationEventStream.
    return newInstance(listenerProvider.get());
  }
}
