/*
 * Single callback receiving a string when a dialog is confirmed.
 */
package com.jaldeza.zhuangbi.listener;

/** 对话框确认回调 */
public interface DialogEnsureListener {
    void ensure(String text);
}
