package com.veldenia.lostpixels;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
