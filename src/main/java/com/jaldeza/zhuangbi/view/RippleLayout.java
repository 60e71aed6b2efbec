/*
 * ImageView made clickable at construction, so it takes clicks and press state without extra
 * setup.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可点击的图片（首页推荐位），图片由 BitmapUtils.setRoundIv 填充
 */
public class RippleLayout extends ImageView {

	public RippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}
}
