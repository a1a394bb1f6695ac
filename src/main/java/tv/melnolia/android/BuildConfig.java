package tv.melnolia.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.melnolia.android.hdinternet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hdinternet";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
