package solrirex;

import app.action.ListSource;
import app.ride.creation.AreaChecker;
import app.ride.creation.BookingConstraintsStateFactory;
import creation.BookingTimeResolverContract;
import app.ride.creation.RideInquiryService;
import notifications.NotificationSink;
import nx.e_2;
import text.TextRef;
import timeformat.TimeFormatter;
import ty.a_2;

/**
 * Eight providers, none of them a ride state source. The names do not follow the types.
 * formProvider gives the RideInquiryService, validatorProvider the booking time resolver,
 * mapperProvider the constraints state factory, prefsProvider the NotificationSink and
 * repositoryProvider the TimeFormatter.
 */
public final class RideInquiryFeatureFactory implements e_2<RideInquiryFeature> {
  private final a_2<RideInquiryService> formProvider;

  private final a_2<AreaChecker> configProvider;

  private final a_2<BookingTimeResolverContract> validatorProvider;

  private final a_2<BookingConstraintsStateFactory> mapperProvider;

  private final a_2<NotificationSink> prefsProvider;

  private final a_2<TimeFormatter> repositoryProvider;

  private final a_2<ListSource<TextRef>> itemsProvider;

  private final a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider;

  public RideInquiryFeatureFactory(a_2<RideInquiryService> formProvider,
      a_2<AreaChecker> configProvider, a_2<BookingTimeResolverContract> validatorProvider,
      a_2<BookingConstraintsStateFactory> mapperProvider,
      a_2<NotificationSink> prefsProvider, a_2<TimeFormatter> repositoryProvider,
      a_2<ListSource<TextRef>> itemsProvider, a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    this.formProvider = formProvider;
    this.configProvider = configProvider;
    this.validatorProvider = validatorProvider;
    this.mapperProvider = mapperProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.itemsProvider = itemsProvider;
    this.tracerProvider = tracerProvider;
  }

  public static RideInquiryFeatureFactory create(a_2<RideInquiryService> formProvider,
      a_2<AreaChecker> configProvider, a_2<BookingTimeResolverContract> validatorProvider,
      a_2<BookingConstraintsStateFactory> mapperProvider,
      a_2<NotificationSink> prefsProvider, a_2<TimeFormatter> repositoryProvider,
      a_2<ListSource<TextRef>> itemsProvider, a_2<io.reactivex.rxjava3.core.Scheduler> tracerProvider) {
    return new RideInquiryFeatureFactory(formProvider, configProvider, validatorProvider, mapperProvider, prefsProvider, repositoryProvider, itemsProvider, tracerProvider);
  }

  public static RideInquiryFeature newInstance(RideInquiryService form, AreaChecker config,
      BookingTimeResolverContract validator, BookingConstraintsStateFactory mapper,
      NotificationSink prefs, TimeFormatter repository, ListSource<TextRef> items,
      io.reactivex.rxjava3.core.Scheduler tracer) {
    // Keep the argument order the same across the constructor, create, newInstance and get. The
    // feature receives them in exactly this order.
    return new RideInquiryFeature(form, config, validator, mapper, prefs, repository, items, tracer);
  }

  @Override
  public RideInquiryFeature get() {
    // Every call reads all eight providers and builds a new feature.
    return newInstance(formProvider.get(), configProvider.get(), validatorProvider.get(), mapperProvider.get(), prefsProvider.get(), repositoryProvider.get(), itemsProvider.get(), tracerProvider.get());
  }
}
