package com.obmebex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmebex.android.affiliate";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "affiliate";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.0.26";
  public static final String AppPrefName = "com.obmebex.android.affiliate";
  public static final int APP_TYPE = 3;
  public static final String AppPassword = "YOUR_APP_PASSWORD";
  public static final String AppUserName = "YOUR_APP_USERNAME";
  public static final int PAYMENT_MODE = 1;
}
