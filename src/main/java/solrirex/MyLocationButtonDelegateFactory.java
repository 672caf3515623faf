package solrirex;

import app.action.ListSource;
import app.location.RationalePermissionRequester;
import app.location.SuppressionFlowSource;
import nx.e_2;
import app.ride.RideState;
import text.TextRef;
import ty.a_2;

/**
 * modelProvider supplies the SuppressionFlowSource, stateProvider the RationalePermissionRequester
 * and itemsProvider the TextRef list source. After the ride state source, their order must match
 * the delegate's constructor.
 */
public final class MyLocationButtonDelegateFactory implements e_2<MyLocationButtonDelegate> {
  private final a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider;

  private final a_2<SuppressionFlowSource> modelProvider;

  private final a_2<RationalePermissionRequester> stateProvider;

  private final a_2<ListSource<TextRef>> itemsProvider;

  public MyLocationButtonDelegateFactory(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<SuppressionFlowSource> modelProvider,
      a_2<RationalePermissionRequester> stateProvider,
      a_2<ListSource<TextRef>> itemsProvider) {
    this.sourceProvider = sourceProvider;
    this.modelProvider = modelProvider;
    this.stateProvider = stateProvider;
    this.itemsProvider = itemsProvider;
  }

  public static MyLocationButtonDelegateFactory create(a_2<de.halfbit.knot3.CompositeKnot<RideState>> sourceProvider,
      a_2<SuppressionFlowSource> modelProvider,
      a_2<RationalePermissionRequester> stateProvider,
      a_2<ListSource<TextRef>> itemsProvider) {
    return new MyLocationButtonDelegateFactory(sourceProvider, modelProvider, stateProvider, itemsProvider);
  }

  public static MyLocationButtonDelegate newInstance(de.halfbit.knot3.CompositeKnot<RideState> source,
      SuppressionFlowSource model, RationalePermissionRequester state,
      ListSource<TextRef> items) {
    return new MyLocationButtonDelegate(source, model, state, items);
  }

  /**
   * Returns a new delegate per call, built from each provider's current value.
   */
  @Override
  public MyLocationButtonDelegate get() {
    return newInstance(sourceProvider.get(), modelProvider.get(), stateProvider.get(), itemsProvider.get());
  }
}
