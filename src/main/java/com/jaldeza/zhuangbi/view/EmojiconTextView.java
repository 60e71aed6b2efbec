/*
 * A TextView whose setText passes non-empty text through EmojUtils.getSpannableString before
 * display; the other setText overloads funnel into this one.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldeza.zhuangbi.utils.EmojUtils;

public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {

		// Null or empty text, or a missing context, passes through unchanged; otherwise toString
		// drops any spans the caller supplied before the conversion builds new ones.
		if (getContext() == null || TextUtils.isEmpty(text))
			super.setText(text, type);
		else
			super.setText(
					EmojUtils.getSpannableString(text.toString(),
							getContext()), type);
	}

}
