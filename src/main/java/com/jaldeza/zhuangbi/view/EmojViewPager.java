/*
 * Fixes the pager height to three rows of one seventh of the width plus 5px, ignoring the parent's
 * height spec.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class EmojViewPager extends ViewPager {

	public EmojViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For width 720, v is 102 and the height is 311px.
		int v = MeasureSpec.getSize(widthMeasureSpec) / 7;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(v * 3 + 5,
				MeasureSpec.EXACTLY));
	}

}
