/*
 * Builds a DialogEventSource around a ListSource of Dialog2<ReminderType> values drawn from its
 * provider.
 */
package solrirex;

import app.ride3.DialogEventSource;
import app.action.ListSource;
import app.di.Dialog2;
import app.di.ReminderType;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogEventSourceFactory implements Factory<DialogEventSource> {
  private final Provider<ListSource<Dialog2<ReminderType>>> streamProvider;

  public DialogEventSourceFactory(Provider<ListSource<Dialog2<ReminderType>>> streamProvider) {
    this.streamProvider = streamProvider;
  }

  /**
   * Stores the provider only; the list source is not requested until get.
   */
  public static DialogEventSourceFactory create(
      Provider<ListSource<Dialog2<ReminderType>>> streamProvider) {
    return new DialogEventSourceFactory(streamProvider);
  }

  public static DialogEventSource newInstance(ListSource<Dialog2<ReminderType>> stream) {
    return new DialogEventSource(stream);
  }

  @Override
  public DialogEventSource get() {
    // No caching happens here: every call fetches the list source again and wraps it in a new
    // DialogEventSource.
    return newInstance(streamProvider.get());
  }
}
