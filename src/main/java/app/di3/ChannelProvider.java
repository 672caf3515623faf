/*
 * Supplies the ride event relay by asking a RideStore for createSignaler() on every get(), and
 * throws a NullPointerException if that returns null. Any sharing of the relay comes from how the
 * caller scopes this factory.
 */
package app.di3;

import ride.RideEvent;

import dagger.internal.Factory;

import com.jakewharton.rxrelay3.PublishRelay;

public final class ChannelProvider implements Factory<PublishRelay<RideEvent>> {
  private final RideStore module;

  public ChannelProvider(RideStore module) {
    this.module = module;
  }

  public static ChannelProvider create(RideStore module) {
    return new ChannelProvider(module);
  }

  public static PublishRelay<RideEvent> provideChannel(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSignaler());
  }

  @Override
  public PublishRelay<RideEvent> get() {
    return provideChannel(module);
  }
}
