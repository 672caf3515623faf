/*
 * Produces a NotificationFeature built from a NotificationSink supplied by its provider.
 */
package solrirex;

import notifications.NotificationSink;
import app.ride3.NotificationFeature;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorStateFactory implements Factory<NotificationFeature> {
  private final Provider<NotificationSink> prefsProvider;

  public ErrorStateFactory(Provider<NotificationSink> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  /**
   * Stores the provider without requesting the sink.
   */
  public static ErrorStateFactory create(Provider<NotificationSink> prefsProvider) {
    return new ErrorStateFactory(prefsProvider);
  }

  public static NotificationFeature newInstance(NotificationSink prefs) {
    return new NotificationFeature(prefs);
  }

  @Override
  public NotificationFeature get() {
    // Each call fetches the sink again and constructs a new NotificationFeature; this factory
    // keeps nothing between calls.
    return newInstance(prefsProvider.get());
  }
}
