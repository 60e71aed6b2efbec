/*
 * Volley request that decodes the body as UTF-8 in parseNetworkResponse, on Volley's worker
 * thread. It hands the string to the listener in deliverResponse, which Volley calls on the main
 * thread by default.
 */
package com.jaldeza.zhuangbi.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 字符串请求, 响应体固定按 UTF-8 解码(不看响应头的 charset)
 */
public class UtfStringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public UtfStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset; Java always supports UTF-8, so this
            // branch is not expected to run.
            parsed = new String(response.data);
        }
        // The cache entry comes from the response headers, so Volley's caching still follows them.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
