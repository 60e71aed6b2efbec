/*
 * Single callback, move, receiving the index letter the touch reached.
 */
package com.jaldeza.zhuangbi.listener;

/** 联系人右侧字母索引触摸回调 */
public interface LxrRightTouch {
    void move(String letter);
}
