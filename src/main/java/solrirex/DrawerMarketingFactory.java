package solrirex;

import drawer.DrawerRepository;
import marketing.messages.StreamMarketingMessages;
import nx.e_2;
import ty.a_2;

/**
 * resolverProvider supplies the DrawerRepository and parserProvider the StreamMarketingMessages,
 * in that constructor order.
 */
public final class DrawerMarketingFactory implements e_2<DrawerMarketing> {
  private final a_2<DrawerRepository> resolverProvider;

  private final a_2<StreamMarketingMessages> parserProvider;

  public DrawerMarketingFactory(a_2<DrawerRepository> resolverProvider,
      a_2<StreamMarketingMessages> parserProvider) {
    this.resolverProvider = resolverProvider;
    this.parserProvider = parserProvider;
  }

  public static DrawerMarketingFactory create(a_2<DrawerRepository> resolverProvider,
      a_2<StreamMarketingMessages> parserProvider) {
    return new DrawerMarketingFactory(resolverProvider, parserProvider);
  }

  public static DrawerMarketing newInstance(DrawerRepository resolver,
      StreamMarketingMessages parser) {
    return new DrawerMarketing(resolver, parser);
  }

  /**
   * Each call builds a separate DrawerMarketing.
   */
  @Override
  public DrawerMarketing get() {
    return newInstance(resolverProvider.get(), parserProvider.get());
  }
}
