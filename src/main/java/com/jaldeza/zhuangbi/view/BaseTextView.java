/*
 * A TextView subclass that only passes the context and XML attributes to TextView.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseTextView extends TextView {

	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

}
