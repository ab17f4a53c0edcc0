package com.cysanor.flightsframework;

/** Application-specific resources. */
public final class R {

  private R() {}

  /** Color resources. */
  public static final class color {

    private color() {}

    public static final int colorAccent = 0x7f0600ef;

    public static final int colorPrimary = 0x7f0600f0;

    public static final int colorPrimaryDark = 0x7f0600f1;
  }

  /** String resources. */
  public static final class string {

    private string() {}

    public static final int app_name = 0x7f140063;
  }

  /** Style resources. */
  public static final class style {

    private style() {}

    public static final int AppTheme = 0x7f15000b;
  }
}
