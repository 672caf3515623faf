package solrirex;

import app.ride.creation.MessageHandler;
import nx.e_2;
import product.picker.GetSelectedProductAction;
import ty.a_2;

public final class ProductDelegateFactory implements e_2<ProductDelegate> {
  /**
   * Supplies the String passed as ProductDelegate's first argument. The factory does no check, so
   * a null or empty value passes through as it is.
   */
  private final a_2<String> nameProvider;

  private final a_2<GetSelectedProductAction> clientProvider;

  private final a_2<MessageHandler> handlerProvider;

  public ProductDelegateFactory(a_2<String> nameProvider,
      a_2<GetSelectedProductAction> clientProvider, a_2<MessageHandler> handlerProvider) {
    this.nameProvider = nameProvider;
    this.clientProvider = clientProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProductDelegateFactory create(a_2<String> nameProvider,
      a_2<GetSelectedProductAction> clientProvider, a_2<MessageHandler> handlerProvider) {
    return new ProductDelegateFactory(nameProvider, clientProvider, handlerProvider);
  }

  public static ProductDelegate newInstance(String name,
      GetSelectedProductAction client, MessageHandler handler) {
    return new ProductDelegate(name, client, handler);
  }

  /**
   * Returns a new delegate per call, built from clientProvider's selected-product action and
   * handlerProvider's MessageHandler.
   */
  @Override
  public ProductDelegate get() {
    return newInstance(nameProvider.get(), clientProvider.get(), handlerProvider.get());
  }
}
