package com.soul.sdk.plugin.ads;

import android.os.Bundle;

/** Stand-in for the ad SDK's callback: type 3 when an ad is shown, 1 when it is finished. */
public interface ISGAdsCallback {
    void onCallback(int callbackType, Bundle infoBundle);
}
