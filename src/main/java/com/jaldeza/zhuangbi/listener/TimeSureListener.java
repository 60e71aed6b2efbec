/*
 * ZhuangTimeDialog calls sureTime with its day, hour and minute strings on Ensure.
 */
package com.jaldeza.zhuangbi.listener;

/** 时间选择确认回调 */
public interface TimeSureListener {
    void sureTime(String day, String hour, String min);
}
