package app.di3;

import ride.RideEvent;

import dagger.internal.Factory;

import relay.ActionRelay;

/**
 * Calls createSignaler() on every get(). DaggerAppComponent wraps it once and gives that wrapper
 * to three consumers.
 */
public final class ChannelProvider implements Factory<ActionRelay<RideEvent>> {
  private final RideStore module;

  public ChannelProvider(RideStore module) {
    this.module = module;
  }

  public static ChannelProvider create(RideStore module) {
    return new ChannelProvider(module);
  }

  public static ActionRelay<RideEvent> provideChannel(RideStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSignaler());
  }

  @Override
  public ActionRelay<RideEvent> get() {
    return provideChannel(module);
  }
}
