package com.jaldeza.zhuangbi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
