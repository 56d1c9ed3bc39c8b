package com.me.mygdxgame;

public final class BuildConfig {
      public static final boolean DEBUG = true;
  }
