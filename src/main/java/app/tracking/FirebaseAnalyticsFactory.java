/*
 * Supplies a FirebaseAnalytics instance by handing the Application from its provider to the
 * tracking module, which makes it a possible source for the analytics input of
 * AnalyticsHelperFactory.
 */
package app.tracking;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final TrackingModule trackingModule;

  private final Provider<Application> application;

  public FirebaseAnalyticsFactory(TrackingModule trackingModule,
      Provider<Application> application) {
    this.trackingModule = trackingModule;
    this.application = application;
  }

  @Override
  public FirebaseAnalytics get() {
    return proxyProvideFirebaseAnalytics(trackingModule, application.get());
  }

  public static FirebaseAnalyticsFactory create(TrackingModule trackingModule,
      Provider<Application> application) {
    return new FirebaseAnalyticsFactory(trackingModule, application);
  }

  /**
   * Callers with an Application already in hand can use this directly; a null from the module
   * raises NullPointerException.
   */
  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(TrackingModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(application));
  }
}
