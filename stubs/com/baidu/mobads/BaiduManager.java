// Stand-in for the Baidu ad SDK's BaiduManager (not available here): init does nothing, no network.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {

    public static void init(Context context) {
    }
}
