package sk.callevia.partner;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "sk.callevia.partner";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1080099;

  public static final String VERSION_NAME = "1.8.0";
}
