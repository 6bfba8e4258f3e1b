package com.ixderia.sgsdkproject.sgtool;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the maker's tool library: POSTs a JSON body and returns the answer's bytes, or null
 * on failure. When the system property promo.server is set (e.g. http://127.0.0.1:8088), requests
 * meant for the promo server https://api.promo.example go there.
 */
public class SGStreamTools {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static byte[] SendRequest(String url, String body) {
        String server = System.getProperty("promo.server");
        if (server != null) {
            url = url.replace("https://api.promo.example", server);
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        } catch (Exception e) {
            SGLog.i("SendRequest failed: " + url + " " + e);
            return null;
        }
    }
}
