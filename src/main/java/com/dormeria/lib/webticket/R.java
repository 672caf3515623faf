package com.dormeria.lib.webticket;

public final class R {
  private R() { }

  public static final class id {
    private id() { }

    public static int appBarLayout = 2131296354;

    public static int progressView = 2131297066;

    public static int ticketWebView = 2131297291;
  }

  public static final class layout {
    private layout() { }

    public static int fragment_ticket = 2131492970;
  }
}
