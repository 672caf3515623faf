package com.dormeria.lib.ticketing;

public final class R {
  private R() { }
}
