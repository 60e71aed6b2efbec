/*
 * Draws a seven-day line chart on a TextView: shaded alternating columns, seven vertical grid
 * lines with MM-dd date labels under them, horizontal rules every 24dp with three value labels,
 * and a gradient band joining seven values that ends in a ring. Callers set the value range with
 * setMaxAndMin and the seven values with setLineLocation; both store fields and invalidate, and
 * onDraw maps each value to a y coordinate through jsLocation. onMeasure must run before drawing,
 * since it sets the width, height, column spacing and gradient that onDraw reads. When a label
 * TextView is given through setTV, onDraw also moves it above the final ring and writes the last
 * value into it.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.utils.ScreenUtils;
import com.jaldeza.zhuangbi.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CreatZfbLayout extends TextView {

	Paint linePaint = null;
	Paint mainPaint = null;
	Paint backPaint = null;
	Paint bottomPaint = null;
	Paint leftPaint = null; // 左边的文字 范围
	Paint circlePaint = null; // 画点点点的

	/**
	 * Pixel sizes converted once from dp in the constructor; onDraw and onMeasure use them as
	 * margins, rule spacing and stroke widths.
	 */
	float dp15 = 0;
	float dp10 = 0;
	float dp24 = 0;
	float dp6 = 0;
	float dp1 = 0;
	
	/**
	 * Holds the 10dp conversion, the same as dp10; it pulls the band's last point and the gradient
	 * end left of the final vertical line.
	 */
	float dp8 = 0;

	/**
	 * Data values, not pixels, for the seven points from left to right; jsLocation turns each into
	 * a y coordinate, and a value of 0 puts the point on the bottom rule.
	 */
	float location1 = 0;
	float location2 = 0;
	float location3 = 0;
	float location4 = 0;
	float location5 = 0;
	float location6 = 0;
	float location7 = 0;

	LinearGradient gradient0;

	/**
	 * MM-dd labels filled by getPeriodDate: strTime1 is today and each following one is a day
	 * earlier; onDraw prints them from left to right.
	 */
	String strTime1 = "";
	String strTime2 = "";
	String strTime3 = "";
	String strTime4 = "";
	String strTime5 = "";
	String strTime6 = "";
	String strTime7 = "";

	/**
	 * Set in onMeasure: height is the plot area above the date row, and space is the gap between
	 * vertical lines.
	 */
	float width = 0;
	float height = 0;
	float space = 0;

	TextView tvYebNumber;

	/**
	 * Default value range; the labels print min, the midpoint and max, and jsLocation scales
	 * values against these.
	 */
	float min = 2.526f;
	float max = 2.583f;

	public CreatZfbLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		dp15 = ScreenUtils.dip2px(context, 15);
		dp10 = ScreenUtils.dip2px(context, 10);
		dp24 = ScreenUtils.dip2px(context, 24);
		dp6 = ScreenUtils.dip2px(context, 6);
		dp1 = ScreenUtils.dip2px(context, 1);
		dp8 = ScreenUtils.dip2px(context, 10);

		getPeriodDate();

		// The text paints take the view's own text size, which the super constructor has already
		// read from the XML attributes.
		backPaint = new Paint();
		backPaint.setAntiAlias(true);
		backPaint.setColor(0xfffefefb);

		bottomPaint = new Paint();
		bottomPaint.setAntiAlias(true);
		bottomPaint.setTextSize(getTextSize());
		bottomPaint.setColor(0xff999999);
		bottomPaint.setStrokeWidth(20);
		bottomPaint.setTypeface(Typeface.DEFAULT_BOLD);

		leftPaint = new Paint();
		leftPaint.setAntiAlias(true);
		leftPaint.setTextSize(getTextSize());
		leftPaint.setColor(0xffcccccc);
		leftPaint.setStrokeWidth(20);
		leftPaint.setTypeface(Typeface.DEFAULT_BOLD);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dp1);
		linePaint.setColor(0xfff6f6f6);

		mainPaint = new Paint();
		mainPaint.setAntiAlias(true);
		mainPaint.setStrokeWidth(4 * dp1);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStrokeWidth(10);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setColor(0xfffb5b03);
	}

	/**
	 * Steps a Calendar back one day at a time from now. Calendar is lenient by default, so setting
	 * day 0 rolls into the previous month: from 03-01 the next label becomes 02-28 or 02-29. The
	 * constructor calls it once, so the labels change only if it is called again.
	 */
	public void getPeriodDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Calendar ca = Calendar.getInstance();
		ca.set(
				Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH));
		strTime1 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime2 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime3 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime4 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime5 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime6 = sdf.format(ca.getTime()) + "";
		ca.set(Calendar.DAY_OF_MONTH,
				ca.get(Calendar.DAY_OF_MONTH) - 1);
		strTime7 = sdf.format(ca.getTime()) + "";
	}

	/**
	 * Maps a value to a y coordinate, 0 at the top and height at the bottom. The scale runs from
	 * min minus half the range up to 7/4 of the range above that, so with the defaults 2.526 and
	 * 2.583 the span is 2.4975 to 2.59725: min lands 2/7 of the way up (y = 5h/7), the midpoint
	 * 4/7 and max 6/7 (y = h/7). With height 7*dp24 these match the label rows at height - 2, 4
	 * and 6 times dp24. max must differ from min or the divisor is zero.
	 */
	public float jsLocation(float dataValue) {
		float location = 0;

		if(dataValue != 0){
			float value = height;
			float mind = (max - min) / 2;
			float min01 = min - mind;
			float max01 = min01 + 7 * (max - min) / 4;
			
			
			location = value - value * (dataValue - min01)
					/ (max01 - min01);
		} else {
			location = height;
		}

		return location;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Fills white, then shades columns 1-2, 3-4 and 5-6 so every other column is off-white.
		canvas.drawColor(0xffffffff);

		canvas.drawRect(dp15 + 1 * space, 0, dp15 + 2 * space, height,
				backPaint);

		canvas.drawRect(dp15 + 3 * space, 0, dp15 + 4 * space, height,
				backPaint);

		canvas.drawRect(dp15 + 5 * space, 0, dp15 + 6 * space, height,
				backPaint);

		canvas.drawLine(dp15, 0, dp15, height, linePaint);
		canvas.drawLine(dp15 + space, 0, dp15 + space, height, linePaint);
		canvas.drawLine(dp15 + 2 * space, 0, dp15 + 2 * space, height, linePaint);
		canvas.drawLine(dp15 + 3 * space, 0, dp15 + 3 * space, height, linePaint);
		canvas.drawLine(dp15 + 4 * space, 0, dp15 + 4 * space, height, linePaint);
		canvas.drawLine(dp15 + 5 * space, 0, dp15 + 5 * space, height, linePaint);
		canvas.drawLine(dp15 + 6 * space, 0, dp15 + 6 * space, height, linePaint);

		// 日期文字居中于竖线
		float bushu = dp15 - bottomPaint.measureText("00-00") / 2;
		// The first label starts at the first line instead of being centred on it; bushu shifts
		// the others left by half the width of the sample "00-00".
		canvas.drawText(strTime1, dp15, height + dp15, bottomPaint);
		canvas.drawText(strTime2, space + bushu, height + dp15,
				bottomPaint);
		canvas.drawText(strTime3, 2 * space + bushu, height + dp15,
				bottomPaint);
		canvas.drawText(strTime4, 3 * space + bushu, height + dp15,
				bottomPaint);
		canvas.drawText(strTime5, 4 * space + bushu, height + dp15,
				bottomPaint);
		canvas.drawText(strTime6, 5 * space + bushu, height + dp15,
				bottomPaint);
		canvas.drawText(strTime7, 6 * space + bushu, height + dp15,
				bottomPaint);

		Paint.FontMetrics fm = leftPaint.getFontMetrics();
		// ascent is negative, so subtracting dc moves each baseline down by half the text height
		// and centres the label on its rule.
		float dc = (fm.ascent + fm.descent) / 2;

		canvas.drawText(TextUtils.getDacimals3("" + min), dp15 + 6 * dp1,
				height - 2 * dp24 - dc, leftPaint);

		canvas.drawText(TextUtils.getDacimals3("" + ((max + min) / 2)), dp15 + 6
				* dp1, height - 4 * dp24 - dc, leftPaint);

		canvas.drawText(TextUtils.getDacimals3("" + max), dp15 + 6 * dp1, height
				- 6 * dp24 - dc, leftPaint);

		// Rules 2, 4 and 6 above the bottom, the ones carrying labels, start after a gap one
		// sample label wide plus 12dp so they do not cross the text; the rest span from dp15 to
		// the right edge.
		float wenzi = bottomPaint.measureText("3.890") + 12 * dp1;
		canvas.drawLine(dp15, height, width, height, linePaint);
		canvas.drawLine(dp15, height - dp24, width, height - dp24, linePaint);
		canvas.drawLine((dp15 + wenzi), height - 2 * dp24, width, height - 2
				* dp24, linePaint);
		canvas.drawLine(dp15, height - 3 * dp24, width, height - 3 * dp24,
				linePaint);
		canvas.drawLine((dp15 + wenzi), height - 4 * dp24, width, height - 4
				* dp24, linePaint);
		canvas.drawLine(dp15, height - 5 * dp24, width, height - 5 * dp24,
				linePaint);
		canvas.drawLine((dp15 + wenzi), height - 6 * dp24, width, height - 6
				* dp24, linePaint);

		// Builds a closed band 4dp tall: it runs left to right 2dp above each point, then back 2dp
		// below, so the filled path reads as a thick line in the gradient; mainPaint keeps the
		// default fill style.
		Path path = new Path();

		path.moveTo(dp15, (jsLocation(location1) - 2 * dp1));

		path.lineTo(dp15 + space, (jsLocation(location2) - 2 * dp1));

		path.lineTo(dp15 + 2 * space, jsLocation(location3) - 2 * dp1);

		path.lineTo(dp15 + 3 * space, jsLocation(location4) - 2 * dp1);

		path.lineTo(dp15 + 4 * space, jsLocation(location5) - 2 * dp1);

		path.lineTo(dp15 + 5 * space, jsLocation(location6) - 2 * dp1);

		// The last point stops dp8 short of the final vertical line, where the ring is drawn.
		path.lineTo(dp15 + 6 * space - dp8, jsLocation(location7) - 2 * dp1);

		path.lineTo(dp15 + 6 * space - dp8, jsLocation(location7) + 2 * dp1);

		path.lineTo(dp15 + 5 * space, jsLocation(location6) + 2 * dp1);

		path.lineTo(dp15 + 4 * space, jsLocation(location5) + 2 * dp1);

		path.lineTo(dp15 + 3 * space, jsLocation(location4) + 2 * dp1);

		path.lineTo(dp15 + 2 * space, jsLocation(location3) + 2 * dp1);

		path.lineTo(dp15 + space, jsLocation(location2) + 2 * dp1);

		path.lineTo(dp15, jsLocation(location1) + 2 * dp1);

		path.close();

		mainPaint.setShader(gradient0);
		canvas.drawPath(path, mainPaint);
		// The ring is centred on location7's y at the last vertical line; circlePaint only
		// strokes, so the band end shows through.
		canvas.drawCircle(dp15 + 6 * space, jsLocation(location7), dp6,
				circlePaint);

		// Places the label so its bottom sits 2*dp6 above the last point, with a right margin of
		// dp15 plus 1dp, and shows location7 with four decimals. Its layout params must be
		// RelativeLayout.LayoutParams or the cast throws.
		if (tvYebNumber != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvYebNumber.getLayoutParams();
			lp.setMargins(0,
					(int) (jsLocation(location7) - tvYebNumber
							.getMeasuredHeight() - 2 * dp6), (int) (dp15 + 1
							* dp1), 0);
			tvYebNumber.setLayoutParams(lp);
			tvYebNumber.setText(TextUtils.getDacimals4(location7 + ""));
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = getMeasuredWidth();
		// The bottom 2*dp15 is left for the date row, which is drawn at height + dp15.
		height = getMeasuredHeight() - dp15 * 2;
		// Six gaps across the width after dp15 on each side and dp10 more; if dp15 is 45px and
		// dp10 30px, width 1080 gives (1080 - 90 - 30) / 6 = 160px.
		space = (width - dp15 * 2 - dp10) / 6;

		// The gradient runs along x from 0 to the band's end, yellow to orange, and clamps beyond;
		// it is rebuilt on every measure.
		gradient0 = new LinearGradient(0, 0, space * 6 - dp8, 0, new int[] {
				0xfff8c413, 0xfffb5b03 }, null, Shader.TileMode.CLAMP);
	}

	/**
	 * Values go in left-to-right order; they are stored as data values and converted to pixels
	 * only when drawn.
	 */
	public void setLineLocation(float loc1, float loc2, float loc3, float loc4,
			float loc5, float loc6, float loc7) {
		this.location1 = loc1;
		this.location2 = loc2;
		this.location3 = loc3;
		this.location4 = loc4;
		this.location5 = loc5;
		this.location6 = loc6;
		this.location7 = loc7;

		invalidate();
	}

	/**
	 * Argument order is min then max; jsLocation and the three labels both follow the new range on
	 * the next draw.
	 */
	public void setMaxAndMin(float min, float max) {
		this.min = min;
		this.max = max;
		invalidate();
	}

	/**
	 * No redraw is triggered; the label is positioned on the next onDraw.
	 */
	public void setTV(TextView tvYebNumber) {
		this.tvYebNumber = tvYebNumber;
	}

}
