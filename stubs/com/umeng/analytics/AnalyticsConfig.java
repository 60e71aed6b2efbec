// Stand-in for the Umeng analytics SDK's AnalyticsConfig (not available here): only the call the app makes, doing nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    /**
     * The flag is ignored here, while in Umeng's SDK it switches encryption of the analytics data
     * it uploads.
     */
    public static void enableEncrypt(boolean encrypt) {
    }
}
