/*
 * Returns a new RideScreenProvider on every get() and holds no state. create() therefore hands out
 * one shared factory instance, built lazily through the enum holder.
 */
package app.di3;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<RideScreenProvider> {
  public static SessionProvider create() {
    return SingletonHolder.getInstance();
  }

  public static RideScreenProvider provideSession() {
    return new RideScreenProvider();
  }

  @Override
  public RideScreenProvider get() {
    return provideSession();
  }

  private enum SingletonHolder {
    SINGLETON;

    private final SessionProvider instance = new SessionProvider();

    static SessionProvider getInstance() {
      return SINGLETON.instance;
    }
  }
}
