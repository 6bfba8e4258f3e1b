/*
 * Each instance's constructor starts a new thread that sends one request and writes the four
 * volatile fields. The getters read whatever is there at that moment, so a caller cannot tell a
 * pending load from a failed one.
 */
package org.cocos2dx.javascript.vo;

import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import org.json.JSONObject;

/**
 * The cross-promotion server's switches. They are loaded off the UI thread and stay 0 and false
 * until the answer comes, or when the request fails.
 */
public class VoCpServerConfig {

    private volatile int ads;
    private volatile boolean showGZH;
    private volatile boolean showWXApplet;
    private volatile boolean pushVideo;

    public VoCpServerConfig() {
        new Thread() {
            public void run() {
                load();
            }
        }.start();
    }

    private void load() {
        byte[] responseData = SGStreamTools.SendRequest("https://api.promo.example/api.php?s=adv/getConfig", "{}");
        if (responseData == null) {
            return;
        }
        try {
            // Text that is not JSON throws here, before any field is written.
            JSONObject config = new JSONObject(new String(responseData, "UTF-8"));
            // optInt and optBoolean give 0 and false for a missing or mistyped key instead of
            // throwing.
            ads = config.optInt("ads");
            showGZH = config.optBoolean("showGZH");
            showWXApplet = config.optBoolean("showWXApplet");
            pushVideo = config.optBoolean("pushVideo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAds() {
        return ads;
    }

    public boolean isShowGZH() {
        return showGZH;
    }

    public boolean isShowWXApplet() {
        return showWXApplet;
    }

    public boolean isPushVideo() {
        return pushVideo;
    }
}
