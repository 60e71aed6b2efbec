/*
 * Checks a remote JSON descriptor for a newer app version and shows an update dialog when one
 * exists. checkAppUpdate keeps the context in a static field and hands a GET request to
 * GlobApp.getJsonStr. Responses go to listener, which compares the remote version code with
 * getVersionCode. Failures go to errorListener, which calls checkAppUpdate again. Both listeners
 * read the shared mContext, so a later call replaces the context that earlier requests will use.
 */
package com.jaldeza.zhuangbi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.base.Update;
import com.jaldeza.zhuangbi.dialog.UpdataDialog;

/**
 * 版本更新
 */
public class UpdataUtils {
    /**
     * Static, and nothing shown resets it, so the three retries are shared by every check in the
     * process.
     */
    private static int errorNumber = 0;
    private static Context mContext;

    public static void checkAppUpdate(Context context) {
        mContext = context;
        // The system property zhuangbi.update_url, when set, replaces the default descriptor
        // address.
        GlobApp.getJsonStr(context, new PostStringRequest(Request.Method.GET, System.getProperty("zhuangbi.update_url", "https://update.app.example/android/zhuangbi.json"), listener, errorListener));

    }

    /**
     * 获取现在版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        int versionCode;
        try {
            PackageManager packageManager = context.getPackageManager();
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
            // With 0 as the installed code, any remote code above 0 triggers the dialog.
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // The same fixed name is returned whenever the package lookup fails.
        return "2.1";
    }

    /**
     * 检测更新失败时重试, 最多3次
     */
    private static Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A first failure moves the count from 0 to 1 and retries; after the third failed
            // retry it stops, so one check makes at most four requests.
            if (errorNumber < 3 && mContext != null) {
                errorNumber++;
                checkAppUpdate(mContext);
            }
        }
    };

    /**
     * 检测更新信息
     */
    private static Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // jsonUpDate fills the Update from the raw response body before its version code is
            // read below.
            Update update = new Update();
            update.jsonUpDate(response);
            // The dialog opens only when the remote code is 0 or more and strictly above the
            // installed one, and the screen that asked is still open.
            if (update.getVersioncode() > -1 && update.getVersioncode() > getVersionCode(mContext)
                    && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                new UpdataDialog(mContext, update).show();
            }
        }
    };

}
