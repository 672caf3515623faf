/*
 * Builds RideInquiryFeature objects from eight provided inputs: a RideInquiryService, an
 * AreaChecker, a BookingAvailabilityChecker, a BookingConstraintsStateFactory, a NotificationSink,
 * a TimeFormatter, a ListSource of TextRef values and an RxJava Scheduler. Unlike most factories
 * in this package, it takes no RideState composite knot. Its AreaChecker, NotificationSink,
 * TimeFormatter and TextRef list types also appear in the location, notification, time and button
 * factories. Instances are built only in get or newInstance.
 */
package solrirex;

import app.action.ListSource;
import app.ride.creation.AreaChecker;
import app.ride.creation.BookingConstraintsStateFactory;
import app.ride.creation.BookingAvailabilityChecker;
import app.ride3.RideInquiryFeature;
import app.ride.creation.RideInquiryService;
import notifications.NotificationSink;
import dagger.internal.Factory;
import text.TextRef;
import timeformat.TimeFormatter;
import javax.inject.Provider;

public final class RideInquiryFeatureFactory implements Factory<RideInquiryFeature> {
  private final Provider<RideInquiryService> formProvider;

  private final Provider<AreaChecker> configProvider;

  private final Provider<BookingAvailabilityChecker> validatorProvider;

  private final Provider<BookingConstraintsStateFactory> mapperProvider;

  private final Provider<NotificationSink> prefsProvider;

  private final Provider<TimeFormatter> repositoryProvider;

  private final Provider<ListSource<TextRef>> itemsProvider;

  private final Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  /**
   * The constructor only stores the providers; the service, checkers and scheduler are not
   * requested here.
   */
  public RideInquiryFeatureFactory(Provider<RideInquiryService> formProvider,
      Provider<AreaChecker> configProvider, Provider<BookingAvailabilityChecker> validatorProvider,
      Provider<BookingConstraintsStateFactory> mapperProvider,
      Provider<NotificationSink> prefsProvider, Provider<TimeFormatter> repositoryProvider,
      Provider<ListSource<TextRef>> itemsProvider, Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.formProvider = formProvider;
    this.configProvider = configProvider;
    this.validatorProvider = validatorProvider;
    this.mapperProvider = mapperProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.itemsProvider = itemsProvider;
    this.tracerProvider = tracerProvider;
  }

  /**
   * Same argument order as the constructor, and likewise resolves nothing.
   */
  public static RideInquiryFeatureFactory create(Provider<RideInquiryService> formProvider,
      Provider<AreaChecker> configProvider, Provider<BookingAvailabilityChecker> validatorProvider,
      Provider<BookingConstraintsStateFactory> mapperProvider,
      Provider<NotificationSink> prefsProvider, Provider<TimeFormatter> repositoryProvider,
      Provider<ListSource<TextRef>> itemsProvider, Provider<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    return new RideInquiryFeatureFactory(formProvider, configProvider, validatorProvider, mapperProvider, prefsProvider, repositoryProvider, itemsProvider, tracerProvider);
  }

  /**
   * Order is service, area checker, availability checker, constraints factory, notification sink,
   * formatter, text list, then scheduler. It must line up with the RideInquiryFeature constructor,
   * since several neighbours differ only in type.
   */
  public static RideInquiryFeature newInstance(RideInquiryService form, AreaChecker config,
      BookingAvailabilityChecker validator, BookingConstraintsStateFactory mapper,
      NotificationSink prefs, TimeFormatter repository, ListSource<TextRef> items,
      io.reactivex.rxjava3.core.Scheduler tracer) {
    return new RideInquiryFeature(form, config, validator, mapper, prefs, repository, items, tracer);
  }

  @Override
  public RideInquiryFeature get() {
    // Resolves all eight providers in field order on every call and returns a new feature. Any
    // state the feature keeps therefore starts fresh with each call to get.
    return newInstance(formProvider.get(), configProvider.get(), validatorProvider.get(), mapperProvider.get(), prefsProvider.get(), repositoryProvider.get(), itemsProvider.get(), tracerProvider.get());
  }
}
