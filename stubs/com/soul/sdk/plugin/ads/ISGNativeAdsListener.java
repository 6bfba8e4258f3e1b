package com.soul.sdk.plugin.ads;

/** Stand-in for the ad SDK's native ad listener: it is given the ad's image url. */
public interface ISGNativeAdsListener {
    void onCallback(String url);
}
