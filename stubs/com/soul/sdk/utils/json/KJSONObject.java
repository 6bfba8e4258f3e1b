package com.soul.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the channel SDK's JSON helper, over org.json, whose put throws nothing checked. */
public class KJSONObject {

    private final JSONObject json = new JSONObject();

    public static KJSONObject createJsonObject() {
        return new KJSONObject();
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
