/*
 * Draws a filled bar from the left edge to drawWidth behind its children, and lets a horizontal
 * drag move that edge like a slider. The value range is held in static fields set by setValese, so
 * every instance shares it. Drags and setLocation convert between a value and a pixel position,
 * clamped below at min. setTv then rewrites the attached TextView with the value for the current
 * edge.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ZfbLayout extends LinearLayout {
	private Paint paint;
	int width = 0;
	int height = 0;
	float drawWidth = width / 2;
	public static float vuleseMin = -1;
	public static float vuleseMax = -1;
	float min;

	public ZfbLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZfbLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ZfbLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Both bounds start at -1, and a bound at or below -1 counts as unset.
	 */
	public static boolean isOk() {
		return vuleseMin > -1 && vuleseMax > -1;
	}

	/**
	 * Example: buyPrice 4 and softPrice 6 give a gap of 2, so the minimum is 4 - 1 = 3 and the
	 * maximum is 3 + 7 * 2 / 4 = 6.5.
	 */
	public static void setValese(float buyPrice, float softPrice) {
		vuleseMin = buyPrice - (softPrice - buyPrice) / 2;
		vuleseMax = vuleseMin + 7 * (softPrice - buyPrice) / 4;
	}

	private void init() {
		paint = new Paint();
		paint.setAlpha(255);
		paint.setAntiAlias(true);
		paint.setColor(0xFFFE7E2E);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, drawWidth, height, paint);
	}

	TextView tv;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getMeasuredWidth()>0) {
			width = getMeasuredWidth();
		}
		height = getMeasuredHeight();
		if (tv == null) {

			for (int i = 0; i < getChildCount(); i++) {

				if (min < getChildAt(i).getMeasuredWidth())
					min = getChildAt(i).getMeasuredWidth();
			}
		}
		if (!ZfbLayout.isOk()) {
			setDrawWidth((int) min);
		}
	}

	float startLoactionX;
	View.OnClickListener click;
	long startTime;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof TextView) {
					tv = (TextView) getChildAt(i);
				}
				if (min < getChildAt(i).getMeasuredWidth())
					min = getChildAt(i).getMeasuredWidth();
			}
			startLoactionX = ev.getX();
			startTime = System.currentTimeMillis();
			// Keeps a scrolling parent from taking over the gesture while the finger drags the
			// bar.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (!ZfbLayout.isOk()) {
				Toast.makeText(getContext(), "请输入年化收益率的值", Toast.LENGTH_SHORT).show();
			}
			break;

		case MotionEvent.ACTION_UP:
			if (click != null) {
				// Only a press released within 120 ms fires the listener, so longer presses such
				// as drags do not.
				if (System.currentTimeMillis() - startTime < 120) {
					click.onClick(this);
				}


			}
			break;

		case MotionEvent.ACTION_MOVE:
			// The edge moves only when a range is set, the finger has travelled more than 10 px
			// since the last update, and the touch is no lower than the view's height.
			if (ZfbLayout.isOk()
					&& ((Math.abs(startLoactionX - ev.getX()) > 10)
							&& ev.getY() <=height )) {
				startLoactionX = ev.getX();
				if (ev.getX() > min) {
					setDrawWidth((int) ev.getX());
					setTv(ev.getX());

				} else {
					setDrawWidth((int) min);
					setTv(min);
				}

			}
			break;
		}
		return true;
	}

	public void setClick(View.OnClickListener click) {
		this.click = click;
	}

	public void setDrawWidth(float width) {
		drawWidth = width;
		invalidate();
	}

	public void setLocation(String value) {

		if (tv == null) {

			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof TextView) {
					tv = (TextView) getChildAt(i);
				}
				if (min < getChildAt(i).getMeasuredWidth())
					min = getChildAt(i).getMeasuredWidth();
			}
		}
		try {
			if (ZfbLayout.isOk()) {
				float currentValue = Float.parseFloat(value);
				float location;
				// With range 3 to 6.5, value 4.75 gives a ratio of 0.5 and an edge halfway from
				// min to width. A value above 6.5 gives width, and one below 3 leaves a negative
				// ratio that the next check lifts to min.
				if (currentValue - vuleseMin == 0) {
					location = min;
				} else {
					float drawBili = (currentValue - vuleseMin)
							/ (vuleseMax - vuleseMin);
					location = drawBili > 1 ? width : drawBili;
					if (drawBili >= 0 && drawBili <= 1) {
						location = min + (width - min) * drawBili;
					}
				}
				if (location > min) {
					setTv(location);
					setDrawWidth((int) location);
				} else {
					setTv(min);
					setDrawWidth((int) min);
				}
			}
		} catch (Exception e) {

		}
	}

	public void setStartValue() {
		setLocation((vuleseMin + vuleseMax) / 2 + "");
	}

	public void setTV(TextView tv, String value, int paddingLeft, int width) {
		this.tv = tv;
		// min becomes the pixel width of a sample label plus the left padding, and the label's
		// six-character prefix matches the six characters setTv keeps.
		min = tv.getPaint().measureText("00-00" + " 0.0000");
		min += paddingLeft;
		this.width = width;
		setLocation(value);
	}

	public void setTv(float location) {
		if (tv != null) {
			String tvText = tv.getText().toString();
			if (tvText.length() >= 11) {
				DecimalFormat df = new DecimalFormat("0.0000");

				// This is the inverse of setLocation: an edge at min gives vuleseMin and an edge
				// at width gives vuleseMax. The label keeps its first six characters, the value is
				// appended with four decimals, and the same Float is stored as the tag.
				float value = vuleseMin
						+ (vuleseMax - vuleseMin) * (location - min)
						/ (width - min);
				tv.setTag(value);
				tv.setText(tv.getText().toString().substring(0, 6)
						+ df.format(value) + "");
			}
		}
	}
}
