package com.galravo.teacherHelp;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
