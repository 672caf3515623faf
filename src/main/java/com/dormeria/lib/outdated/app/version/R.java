package com.dormeria.lib.outdated.app.version;

public final class R {
  private R() { }
}
