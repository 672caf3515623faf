/*
 * Builds MyLocationButtonDelegate objects from four provided inputs: the RideState composite knot,
 * a SuppressionFlowSource, a RationalePermissionRequester and a ListSource of TextRef values. The
 * factory holds only providers, and get is the single point where all four are resolved and
 * combined.
 */
package solrirex;

import app.ride3.MyLocationButtonDelegate;
import app.action.ListSource;
import app.location.RationalePermissionRequester;
import app.location.SuppressionFlowSource;
import dagger.internal.Factory;
import app.ride.RideState;
import text.TextRef;
import javax.inject.Provider;

public final class MyLocationButtonDelegateFactory implements Factory<MyLocationButtonDelegate> {
  private final Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final Provider<SuppressionFlowSource> modelProvider;

  private final Provider<RationalePermissionRequester> stateProvider;

  private final Provider<ListSource<TextRef>> itemsProvider;

  /**
   * Keeps the four providers unresolved, so no dependency is created while the factory is being
   * built.
   */
  public MyLocationButtonDelegateFactory(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<SuppressionFlowSource> modelProvider,
      Provider<RationalePermissionRequester> stateProvider,
      Provider<ListSource<TextRef>> itemsProvider) {
    this.sourceProvider = sourceProvider;
    this.modelProvider = modelProvider;
    this.stateProvider = stateProvider;
    this.itemsProvider = itemsProvider;
  }

  public static MyLocationButtonDelegateFactory create(Provider<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      Provider<SuppressionFlowSource> modelProvider,
      Provider<RationalePermissionRequester> stateProvider,
      Provider<ListSource<TextRef>> itemsProvider) {
    return new MyLocationButtonDelegateFactory(sourceProvider, modelProvider, stateProvider, itemsProvider);
  }

  /**
   * Argument order is knot, suppression source, permission requester, then text list. Swapping two
   * providers of different types would not compile, but the order must match the delegate
   * constructor.
   */
  public static MyLocationButtonDelegate newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      SuppressionFlowSource model, RationalePermissionRequester state,
      ListSource<TextRef> items) {
    return new MyLocationButtonDelegate(source, model, state, items);
  }

  @Override
  public MyLocationButtonDelegate get() {
    // Resolves the providers in declaration order on every call and returns a new delegate each
    // time; whether the inputs themselves are shared depends only on what each provider hands
    // back.
    return newInstance(sourceProvider.get(), modelProvider.get(), stateProvider.get(), itemsProvider.get());
  }
}
