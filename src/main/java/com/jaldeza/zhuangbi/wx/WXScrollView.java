/*
 * A ScrollView that adds no behaviour, with only the constructor that XML inflation uses.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WXScrollView extends ScrollView {

	public WXScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
