package solrirex;

import notifications.NotificationSink;
import nx.e_2;
import ty.a_2;

public final class ErrorStateFactory implements e_2<ErrorState> {
  private final a_2<NotificationSink> prefsProvider;

  public ErrorStateFactory(a_2<NotificationSink> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ErrorStateFactory create(a_2<NotificationSink> prefsProvider) {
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
