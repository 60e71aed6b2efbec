/*
 * Converts dp to pixels with the display density and compares the screen width against 360dp.
 */
package com.jaldeza.zhuangbi.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest, e.g. 20dp at density 1.33 gives 26.6 +
        // 0.5, so 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 窄屏：宽度不足 360dp */
    public static boolean isDuan(Context context) {
        return getScreenWidth(context) < dip2px(context, 360);
    }
}
