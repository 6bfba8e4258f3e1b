package com.ixderia.sgjumpwxapplet;

import org.json.JSONObject;

/** Stand-in for the WeChat mini-program jump SDK's init callback. */
public interface SGWXAppletInitCallBack {
    void initSuccess(JSONObject jsonObject);
}
