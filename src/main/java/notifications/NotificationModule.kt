/*
 * Provides the Dagger bindings that make one NotificationManager serve as both source and sink,
 * and that store dismissed notifications in a string-set preference under the
 * "dismissed_notifications" key.
 */
package notifications

import android.content.SharedPreferences
import app.preferences.stringSetPreference
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NotificationModule {
  @Singleton
  @Provides
  fun provideNotificationSource(manager: NotificationManager): NotificationSource = manager

  @Singleton
  @Provides
  fun provideNotificationSink(manager: NotificationManager): NotificationSink = manager

  /**
   * Singleton scope, so every consumer shares the same persisted set wrapper.
   */
  @Singleton
  @Provides
  fun provideDismissedNotifications(
      sharedPreferences: SharedPreferences,
  ): DismissedNotifications =
      PersistedDismissedNotifications(
          sharedPreferences.stringSetPreference("dismissed_notifications"),
      )
}
