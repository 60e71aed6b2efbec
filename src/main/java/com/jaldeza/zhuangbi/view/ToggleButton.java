/*
 * Holds one on/off flag that flips on each performClick and is repainted as a pill track with a
 * white knob.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下切换。开为绿色、圆钮在右；关为灰色、圆钮在左。初始为关。
 */
public class ToggleButton extends View {
	private boolean toggleOn;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	@Override
	public boolean performClick() {
		toggleOn = !toggleOn;
		invalidate();
		// The flag flips before super runs the click listener, so the listener reads the new
		// state.
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2f;
		mPaint.setColor(toggleOn ? 0xff44db5e : 0xffd5d5d5);
		mRect.set(0, 0, w, h);
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(Color.WHITE);
		// Example: 100 x 40 gives r 20, a knob centre at x 80 when on or 20 when off, and a knob
		// radius of 17.
		canvas.drawCircle(toggleOn ? w - r : r, r, r * 0.85f, mPaint);
	}
}
