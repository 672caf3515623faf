/*
 * Builds ProductDelegate objects from a String, a GetSelectedProductAction and a MessageHandler,
 * each supplied by a provider. The String is injected as a plain value alongside the two
 * collaborators.
 */
package solrirex;

import app.ride3.ProductDelegate;
import app.ride.creation.MessageHandler;
import dagger.internal.Factory;
import product.picker.GetSelectedProductAction;
import javax.inject.Provider;

public final class ProductDelegateFactory implements Factory<ProductDelegate> {
  private final Provider<String> nameProvider;

  private final Provider<GetSelectedProductAction> clientProvider;

  private final Provider<MessageHandler> handlerProvider;

  /**
   * Keeps the three providers without calling them, so the String value is not fixed when the
   * factory is created.
   */
  public ProductDelegateFactory(Provider<String> nameProvider,
      Provider<GetSelectedProductAction> clientProvider, Provider<MessageHandler> handlerProvider) {
    this.nameProvider = nameProvider;
    this.clientProvider = clientProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProductDelegateFactory create(Provider<String> nameProvider,
      Provider<GetSelectedProductAction> clientProvider, Provider<MessageHandler> handlerProvider) {
    return new ProductDelegateFactory(nameProvider, clientProvider, handlerProvider);
  }

  public static ProductDelegate newInstance(String name,
      GetSelectedProductAction client, MessageHandler handler) {
    // The String goes first, then the action, then the handler, matching the ProductDelegate
    // constructor.
    return new ProductDelegate(name, client, handler);
  }

  @Override
  public ProductDelegate get() {
    // The String provider is asked again on every call, so each new delegate receives whatever
    // value it returns at that moment.
    return newInstance(nameProvider.get(), clientProvider.get(), handlerProvider.get());
  }
}
