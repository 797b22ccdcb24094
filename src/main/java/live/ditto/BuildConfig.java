package live.ditto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "live.ditto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "all";
  public static final String DITTO_VERSION_NAME = "1.0.0-alpha6";
}
