/*
 * Supplies DrawerMarketing objects, each combining a DrawerRepository with a
 * StreamMarketingMessages instance taken from two providers.
 */
package solrirex;

import drawer.DrawerRepository;
import marketing.messages.StreamMarketingMessages;
import app.ride3.DrawerMarketing;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DrawerMarketingFactory implements Factory<DrawerMarketing> {
  private final Provider<DrawerRepository> resolverProvider;

  private final Provider<StreamMarketingMessages> parserProvider;

  public DrawerMarketingFactory(Provider<DrawerRepository> resolverProvider,
      Provider<StreamMarketingMessages> parserProvider) {
    this.resolverProvider = resolverProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Only stores the two providers; neither is called until get.
   */
  public static DrawerMarketingFactory create(Provider<DrawerRepository> resolverProvider,
      Provider<StreamMarketingMessages> parserProvider) {
    return new DrawerMarketingFactory(resolverProvider, parserProvider);
  }

  public static DrawerMarketing newInstance(DrawerRepository resolver,
      StreamMarketingMessages parser) {
    // The repository goes first and the marketing messages second, matching the DrawerMarketing
    // constructor.
    return new DrawerMarketing(resolver, parser);
  }

  @Override
  public DrawerMarketing get() {
    // Both providers are queried on each call, repository first, and a new DrawerMarketing is
    // returned every time.
    return newInstance(resolverProvider.get(), parserProvider.get());
  }
}
