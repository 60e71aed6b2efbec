/*
 * A Volley string request that sends a User-Agent header and gives callers shared logging
 * listeners when they pass none of their own. The URL-only constructors send GET requests and fall
 * back to the static listener and errorListener, which only write the response body or error to
 * the log.
 */
package com.jaldeza.zhuangbi.utils;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 编码字符串请求
 */
public class PostStringRequest extends UtfStringRequest {

    public static Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Log.e("PostStringRequest", "---onResponse:" + response);
        }
    };

    public static Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("PostStringRequest", "---onErrorResponse:" + error);
        }
    };


    public PostStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public PostStringRequest(String url) {
        super(Method.GET, url, listener, errorListener);
    }

    /**
     * The listener parameter hides the static field, so the caller's listener is used and only the
     * error side falls back to the logging errorListener.
     */
    public PostStringRequest(String url, Response.Listener<String> listener) {
        super(Method.GET, url, listener, errorListener);
    }

    public PostStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, and it holds only the User-Agent entry; when
        // Cansu.getUa() returns null, no header is added here at all.
        HashMap<String, String> hashMap = new HashMap<>();
        if (Cansu.getUa() != null){
            hashMap.put("User-Agent",Cansu.getUa());
        }
        return hashMap;
    }
}
