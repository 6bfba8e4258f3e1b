package com.lanvalio.minigame.xxddx.qihoo360;

public final class BuildConfig {
    public static final boolean DEBUG = false;

}
