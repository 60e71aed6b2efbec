/*
 * An EditText with the three standard constructors and no added behaviour.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Receives the attributes but applies none.
	 */
	private void init(AttributeSet attrs) {
	}

	/**
	 * Overrides TextView's text-change hook with an empty body, so nothing here responds to edits.
	 */
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
	}

}
