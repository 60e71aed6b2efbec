/*
 * Vertical LinearLayout that centres each child horizontally; children narrower than the column,
 * such as wrap-content rows, sit in the middle.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 微信聊天内容列：竖排，每条消息一行；包裹宽度的时间、领红包提示行居中。
 */
public class WXLayoutView extends LinearLayout {

	public WXLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}
}
