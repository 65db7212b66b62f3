package com.norribex.smartdb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black=2131099709;

    public static final int purple_200=2131099915;

    public static final int purple_500=2131099916;

    public static final int purple_700=2131099917;

    public static final int teal_200=2131099934;

    public static final int teal_700=2131099935;

    public static final int white=2131099959;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background=2131230892;

    public static final int ic_launcher_foreground=2131230893;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=2131623983;

    public static final int ic_launcher_round=2131623985;
  }

  public static final class string {
    private string() {}

    public static final int app_name=2131755118;

    public static final int library_android_database_sqlcipher_author=2131755378;

    public static final int library_android_database_sqlcipher_authorWebsite=2131755379;

    public static final int library_android_database_sqlcipher_isOpenSource=2131755380;

    public static final int library_android_database_sqlcipher_libraryDescription=2131755381;

    public static final int library_android_database_sqlcipher_libraryName=2131755382;

    public static final int library_android_database_sqlcipher_libraryVersion=2131755383;

    public static final int library_android_database_sqlcipher_libraryWebsite=2131755384;

    public static final int library_android_database_sqlcipher_licenseLink=2131755385;

    public static final int library_android_database_sqlcipher_repositoryLink=2131755386;
  }
}
