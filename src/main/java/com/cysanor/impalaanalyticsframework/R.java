package com.cysanor.impalaanalyticsframework;

public final class R {

  private  R() {
  }

  public static final class color {
    public static final int colorAccent = 2131099887;
    public static final int colorPrimary = 2131099888;
    public static final int colorPrimaryDark = 2131099889;


    private color() {
    }
  }
  public static final class string {
    public static final int app_name = 2132017251;


    private string() {
    }
  }
  public static final class style {
    public static final int AppTheme = 2132082699;


    private style() {
    }
  }
}
