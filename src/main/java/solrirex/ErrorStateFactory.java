package solrirex;

import notifications.NotificationSink;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorStateFactory implements Factory<ErrorState> {
  private final Provider<NotificationSink> prefsProvider;

  public ErrorStateFactory(Provider<NotificationSink> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ErrorStateFactory create(Provider<NotificationSink> prefsProvider) {
    return new ErrorStateFactory(prefsProvider);
  }

  public static ErrorState newInstance(NotificationSink prefs) {
    return new ErrorState(prefs);
  }

  /**
   * Returns a new ErrorState per call, given whatever NotificationSink prefsProvider returns at
   * that point.
   */
  @Override
  public ErrorState get() {
    return newInstance(prefsProvider.get());
  }
}
