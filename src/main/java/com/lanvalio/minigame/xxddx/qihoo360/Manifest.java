/*
 * Exposes as a constant the full name of one platform permission string.
 */
package com.lanvalio.minigame.xxddx.qihoo360;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
