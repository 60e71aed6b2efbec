/*
 * Paired no-argument callbacks; callers choose show or hide by list emptiness.
 */
package com.jaldeza.zhuangbi.listener;

/** 列表为空时显示/隐藏无内容布局 */
public interface ShowNoItemLayoutListener {
    void show();

    void hide();
}
