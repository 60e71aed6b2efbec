// Stand-in for the Umeng analytics SDK's MobclickAgent (not available here): only the calls the app makes, doing nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Nothing is fetched here, while Umeng's version pulls the app's online parameters from its
     * server.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static void setCheckDevice(boolean check) {
    }
}
