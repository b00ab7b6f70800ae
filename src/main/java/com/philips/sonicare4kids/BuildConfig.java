package com.philips.sonicare4kids;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.philips.sonicare4kids";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "singleapkSonicareAPKChina";
  public static final int VERSION_CODE = 235;
  public static final String VERSION_NAME = "5.2.2";
  public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxC/Z7G852sgw3GerjKWrtu3CNjsevhdy2G8nQv0WgnWcLOEt3D++8KXd0Zgo/jhkC6SNLBFzIwNhndRCPYwfkRYwZqldOR0YmoHDF/eRmBolusPjBvP3zjeV+zQSLZ67+Xig6v+xqzSjrhneZgw8KcD4HkVmti47DMIML+5xnb7TsBUpxCflu9GouFjqz/l4In6y/e7ncQPvxDdqNz5X/QPEgUamzCccdNqIIjxY6xch1TKAIEZze9IDMXuS75uKYMihexT5pMAv2Z/xSAjNh7nJhaVqLzzfWr+G7rh1U0QZHtgXvtbYikU3jJlc7yDkXCS5HjYAUWG3D5gj/BTnKQIDAQAB";
  public static final boolean OBB = false;
  public static final long OBB_FILESIZE = 64450519L;
  public static final String FLAVOR_appType = "singleapkSonicare";
  public static final boolean isScoeBuild = false;
  public static final String FLAVOR_outputFormat = "APKChina";
  public static final boolean IS_CHINA_BUILD = true;
}
