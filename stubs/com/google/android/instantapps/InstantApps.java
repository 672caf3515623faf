// Stands in for Google's Instant Apps library (com.google.android.instantapps:instantapps), which Maven Central does
// not serve and the Stripe SDK calls when it builds its payment controller: whether the app runs as an instant app,
// answered by the platform as the library does on Android O and later.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
  private InstantApps() {}

  public static boolean isInstantApp(Context context) {
    return context.getPackageManager().isInstantApp();
  }
}
