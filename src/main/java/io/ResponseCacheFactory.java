/*
 * Builds TipPromptEffects from a PaymentSetupProvider and a CompositeKnot of RideUpdate. Both
 * javax providers are stored untouched and resolved only in get(), the action first and then the
 * knot. newInstance() serves callers that already hold both values.
 */
package io;

import app.ride.creation.PaymentSetupProvider;
import dagger.internal.Factory;
import de.halfbit.knot3.CompositeKnot;
import ride.RideUpdate;

/**
 * Builds the TipPromptEffects feature from the payment setup and the ride's knot on every get().
 */
public final class ResponseCacheFactory implements Factory<TipPromptEffects> {
  /**
   * Named action but holds a PaymentSetupProvider, which is a separate thing from the javax
   * Provider that wraps it.
   */
  private final javax.inject.Provider<PaymentSetupProvider> actionProvider;

  /**
   * The knot is typed on RideUpdate, the state the effects are registered against.
   */
  private final javax.inject.Provider<CompositeKnot<RideUpdate>> knotProvider;

  public ResponseCacheFactory(javax.inject.Provider<PaymentSetupProvider> actionProvider, javax.inject.Provider<CompositeKnot<RideUpdate>> knotProvider) {
    this.actionProvider = actionProvider;
    this.knotProvider = knotProvider;
  }

  public static ResponseCacheFactory create(javax.inject.Provider<PaymentSetupProvider> actionProvider, javax.inject.Provider<CompositeKnot<RideUpdate>> knotProvider) {
    return new ResponseCacheFactory(actionProvider, knotProvider);
  }

  public static TipPromptEffects newInstance(PaymentSetupProvider action, CompositeKnot<RideUpdate> knot) {
    return new TipPromptEffects(action, knot);
  }

  @Override
  public TipPromptEffects get() {
    return newInstance(actionProvider.get(), knotProvider.get());
  }
}
