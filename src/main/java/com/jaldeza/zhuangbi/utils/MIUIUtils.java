/*
 * Reads the MIUI version property through reflection on the hidden SystemProperties.get(key,
 * default); a non-empty value means MIUI, and any reflection failure returns false.
 */
package com.jaldeza.zhuangbi.utils;

import java.lang.reflect.Method;

/**
 * 判断是否小米 MIUI 系统（系统属性 ro.miui.ui.version.name 非空）
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return !"".equals(get.invoke(null, "ro.miui.ui.version.name", ""));
        } catch (Exception e) {
            return false;
        }
    }
}
