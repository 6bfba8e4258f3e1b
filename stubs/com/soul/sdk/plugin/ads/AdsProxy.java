package com.soul.sdk.plugin.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.soul.sdk.utils.SGDebug;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the channel's ad SDK. There is no ad network here: an ad plays at once, a scene
 * whose name holds "banner" is a banner, any other a video, and native ads have no content.
 */
public class AdsProxy {

    private static final AdsProxy INSTANCE = new AdsProxy();

    private boolean adsReady;
    private final Set<String> shownBanners = new HashSet<String>();

    public static AdsProxy getInstance() {
        return INSTANCE;
    }

    public void initAdsConfig(Context context) {
        SGDebug.d("AdsProxy.initAdsConfig");
    }

    public void initAds(Activity activity) {
        adsReady = true;
        SGDebug.d("AdsProxy.initAds");
    }

    public boolean isReady(String scene) {
        return adsReady;
    }

    public void showWithScene(String scene, ISGAdsCallback callback) {
        String adsType = scene.contains("banner") ? "banners" : "video";
        Bundle info = new Bundle();
        info.putString("adsSencesNameKey", scene);
        info.putString("adsTypeKey", adsType);
        SGDebug.d("AdsProxy.showWithScene " + scene + " (" + adsType + ")");
        callback.onCallback(3, info);
        if ("banners".equals(adsType)) {
            shownBanners.add(scene);
        } else {
            callback.onCallback(1, info);
        }
    }

    public void hideWithScene(String scene) {
        if (shownBanners.remove(scene)) {
            SGDebug.d("AdsProxy.hideWithScene " + scene);
        }
    }

    public void showNativeAds(String scene, ISGNativeAdsListener listener) {
        SGDebug.d("AdsProxy.showNativeAds " + scene);
        listener.onCallback("");
    }

    public void onNativeAdsExposure() {
        SGDebug.d("AdsProxy.onNativeAdsExposure");
    }

    public void onNativeAdsClick() {
        SGDebug.d("AdsProxy.onNativeAdsClick");
    }
}
