package app.di3;

import ride.RideEvent;

import nx.e_2;

import relay.ActionRelay;

/**
 * Calls createSignaler() on every get(). DaggerAppComponent wraps it once and gives that wrapper
 * to three consumers.
 */
public final class ChannelProvider implements e_2<ActionRelay<RideEvent>> {
  private final RideStore module;

  public ChannelProvider(RideStore module) {
    this.module = module;
  }

  public static ChannelProvider create(RideStore module) {
    return new ChannelProvider(module);
  }

  public static ActionRelay<RideEvent> provideChannel(RideStore instance) {
    return nx.i_2.e(instance.createSignaler());
  }

  @Override
  public ActionRelay<RideEvent> get() {
    return provideChannel(module);
  }
}
