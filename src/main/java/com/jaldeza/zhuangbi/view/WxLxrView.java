/*
 * Vertical index bar of 28 symbols, each in an equal slot, that tracks a finger. A press on a
 * letter shows the optional overlay TextView with that letter and tints the bar. Dragging onto
 * another letter updates the overlay and notifies moveLinstener, and lifting or cancelling hides
 * the overlay and clears the choice. choose and showBkg carry the touch state from
 * dispatchTouchEvent to onDraw.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jaldeza.zhuangbi.listener.LxrRightTouch;

public class WxLxrView extends TextView {
	String[] indexLetters = { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	int choose = -1;
	boolean showBkg = false;
	TextView tvConter;
	LxrRightTouch moveLinstener;
	int height;
	int width;

	public WxLxrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WxLxrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WxLxrView(Context context) {
		super(context);
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		// Maps y to a slot: with height 560, y 45 gives 45 / 560 * 28 = 2.25, truncated to 2,
		// which is "B".
		final int c = (int) (y / getHeight() * indexLetters.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// c > 0 skips the arrow in slot 0, and the range check drops touches below the bar. A
			// press only shows the overlay and does not notify the listener.
			if (oldChoose != c && c > 0 && c < indexLetters.length) {
				if (tvConter != null) {
					tvConter.setVisibility(VISIBLE);
					tvConter.setText(indexLetters[c]);
				}
				choose = c;
				showBkg = true;
				invalidate();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// showBkg is set only by a press on a valid letter, so a drag that starts anywhere
			// else is ignored.
			if (oldChoose != c && showBkg) {
				if (c > 0 && c < indexLetters.length) {
					if (tvConter != null) {
						tvConter.setText(indexLetters[c]);
					}
					if (moveLinstener != null) {
						moveLinstener.move(indexLetters[c]);
					}
					choose = c;
					invalidate();
				}
			}

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (tvConter != null) {
				tvConter.setVisibility(GONE);
			}
			showBkg = false;
			choose = -1;
			invalidate();
			break;
		}
		// super is never called, so every event is consumed here and the view's own onTouchEvent
		// never receives any of them.
		return true;
	}

	public LxrRightTouch getMoveLinstener() {
		return moveLinstener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		height = getMeasuredHeight();
		width = getMeasuredWidth();
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		} else {
			canvas.drawColor(Color.parseColor("#00000000"));
		}
		// Integer height per slot; each letter's baseline sits at the bottom of its slot, and its
		// measured width centres it horizontally.
		int singleHeight = height / indexLetters.length;

		if (this.getPaint() != null) {
			for (int i = 0; i < indexLetters.length; i++) {
				float x = ((width / 2) - (this.getPaint().measureText(
						indexLetters[i]) / 2));
				float y = i * singleHeight + singleHeight;
				canvas.drawText(indexLetters[i], x, y, this.getPaint());
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMoveLinstener(LxrRightTouch moveLinstener) {
		this.moveLinstener = moveLinstener;
	}

	/**
	 * 接口
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public void setTvConter(TextView tvConter) {
		this.tvConter = tvConter;
	}
}
