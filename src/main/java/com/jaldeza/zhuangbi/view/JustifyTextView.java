/*
 * Draws a TextView's text itself, line by line, so lines can be spread to the full view width.
 * onDraw walks the lines of the TextView's own layout: a line that does not end in a newline is
 * drawn character by character with equal extra gaps, and one that does is drawn as is. onMeasure
 * replaces the measured height with one built from the same line step, counting at most the max
 * line count. Both reset and advance the shared baseline field mLineY.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldeza.zhuangbi.utils.ScreenUtils;

public class JustifyTextView extends TextView {
	/**
	 * Baseline of the line being drawn; onMeasure and onDraw each reset it to the text size before
	 * use.
	 */
	private int mLineY;
	private int mViewWidth;
	int mHeight;
	int mWidth;

	int dp12;

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		dp12 = ScreenUtils.dip2px(context, 12);
	}

	private void drawScaledText(Canvas canvas, int lineStart, String line,
			float lineWidth) {
		float x = 0;
		// A paragraph's first line keeps its two leading spaces at natural width; only the rest is
		// spread.
		if (isFirstLineOfParagraph(lineStart, line)) {
			String blanks = "  ";
			canvas.drawText(blanks, x, mLineY, getPaint());
			x += StaticLayout.getDesiredWidth(blanks, getPaint());

			line = line.substring(2);
		}

		int gapCount = line.length() - 1;
		int i = 0;
		// Two leading ideographic spaces are likewise drawn together at natural width before
		// spreading starts.
		if (line.length() > 2 && line.charAt(0) == 0x3000
				&& line.charAt(1) == 0x3000) {
			String substring = line.substring(0, 2);
			float cw = StaticLayout.getDesiredWidth(substring, getPaint());
			canvas.drawText(substring, x, mLineY, getPaint());
			x += cw;
			i += 2;
		}

		// Extra space per gap between characters. Without indents, view width 300, natural width
		// 270 and 11 characters give 10 gaps of 3px, so the last character ends at 300.
		float d = (mViewWidth - lineWidth) / gapCount;
		for (; i < line.length(); i++) {
			String c = String.valueOf(line.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, x, mLineY, getPaint());
			x += cw + d;
		}
	}

	private boolean isFirstLineOfParagraph(int lineStart, String line) {
		return line.length() > 3 && line.charAt(0) == ' '
				&& line.charAt(1) == ' ';
	}

	private boolean needScale(String line) {
		if (line == null || line.length() == 0) {
			return false;
		} else {
			// A line ending in a newline, the last of its paragraph, is left ragged; the text's
			// final line has no newline and is spread too.
			return line.charAt(line.length() - 1) != '\n';
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so this drawing replaces TextView's own; text starts at x 0
		// with the first baseline one text size down.
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		mViewWidth = getMeasuredWidth();
		String text = getText().toString();

		mLineY = 0;
		mLineY += getTextSize();

		Layout layout = getLayout();
		if (layout != null) {

			Paint.FontMetrics fm = paint.getFontMetrics();
			int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
			// Line step: font height times the spacing multiplier plus the spacing add, the same
			// step onMeasure uses.
			textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
					.getSpacingAdd());
			for (int i = 0; i < layout.getLineCount(); i++) {
				int lineStart = layout.getLineStart(i);
				int lineEnd = layout.getLineEnd(i);
				// Natural width of the line as laid out, including any trailing space or newline.
				float lineWidth = StaticLayout.getDesiredWidth(text, lineStart,
						lineEnd, getPaint());
				String line = text.substring(lineStart, lineEnd);
				if (needScale(line)) {
					drawScaledText(canvas, lineStart, line, lineWidth);
				} else {
					canvas.drawText(line, 0, mLineY, paint);
				}
				mLineY += textHeight;
			}

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		TextPaint paint = getPaint();
		mLineY = 0;
		mLineY += getTextSize();

		Layout layout = getLayout();
		if (layout != null) {

			Paint.FontMetrics fm = paint.getFontMetrics();
			int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
			textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
					.getSpacingAdd());
			for (int i = 0; i < layout.getLineCount(); i++) {

				// With a positive max line count, lines past it add no height.
				if (getMaxLines() > 0 && i >= getMaxLines()) {
					break;
				}

				mLineY += textHeight;
			}

			// The height is the last line's baseline plus the descent, plus the spacing add. With
			// text size 40, line height 50, descent 10 and three lines, that gives 40 + 150 - 50 +
			// 10 = 150px plus the add.
			setMeasuredDimension(getMeasuredWidth(), (int) ((mLineY - textHeight
					+ fm.descent) + layout.getSpacingAdd()));
		}
	}
}
