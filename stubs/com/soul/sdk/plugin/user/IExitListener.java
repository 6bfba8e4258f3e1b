package com.soul.sdk.plugin.user;

import java.util.Map;

/** Stand-in for the channel SDK's exit listener: isExit is "true" when the player leaves. */
public interface IExitListener {
    void onExit(Map<String, String> pParams);
}
