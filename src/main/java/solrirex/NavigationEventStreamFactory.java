package solrirex;

import app.action.ListSource;
import app.booking.state.Destination;
import nx.e_2;
import ty.a_2;

public final class NavigationEventStreamFactory implements e_2<NavigationEventStream> {
  private final a_2<ListSource<Destination>> listenerProvider;

  public NavigationEventStreamFactory(a_2<ListSource<Destination>> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static NavigationEventStreamFactory create(a_2<ListSource<Destination>> listenerProvider) {
    return new NavigationEventStreamFactory(listenerProvider);
  }

  /**
   * Builds the stream from the Destination list source, the same element type the payment reminder
   * delegate takes.
   */
  public static NavigationEventStream newInstance(ListSource<Destination> listener) {
    return new NavigationEventStream(listener);
  }

  @Override
  public NavigationEventStream get() {
    return newInstance(listenerProvider.get());
  }
}
