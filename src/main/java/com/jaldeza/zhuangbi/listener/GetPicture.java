/*
 * Two no-argument callbacks, one per picture source: album or random.
 */
package com.jaldeza.zhuangbi.listener;

/** 选择图片方式回调：相册或随机 */
public interface GetPicture {
    void fromAlbum();

    void fromRandom();
}
