/*
 * An EditText that draws a 2px grey line across its width, marginBottom pixels above its bottom
 * edge, after the normal text drawing.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jaldeza.zhuangbi.utils.ScreenUtils;

/**
 * <p>
 * Description: 加一个下划线
 * </p>
 */
public class SelectEditText extends EditText {

	int colorLine = 0xffd8d8d8;
	Paint mpaint;
	int marginBottom;

	public SelectEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		createPaint();
		// 7dp plus one pixel, measured up from the bottom edge.
		marginBottom = ScreenUtils.dip2px(context, 7) + 1;
	}

	private void createPaint() {
		mpaint = new Paint();
		mpaint.setColor(colorLine);
		mpaint.setAntiAlias(true);
		mpaint.setStrokeWidth(2);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// mpaint is built in the constructor; this rebuilds it only if it has been cleared.
		if (mpaint == null) {
			createPaint();
		}

		float x = 0, y = getHeight() - marginBottom, stopX = getWidth(), stopY = getHeight()
				- marginBottom;

		String text = getText().toString();
		float textMesure = getPaint().measureText(text);

		// When the text is wider than the view, the line is lengthened to the text width so it
		// runs under all of it.
		if (stopX < textMesure) {
			stopX = textMesure;
		}

		canvas.drawLine(x, y, stopX, stopY, mpaint);

	}

	/**
	 * Updates the existing paint, which exists from construction, and redraws.
	 */
	public void setLineColor(int color) {
		this.colorLine = color;
		mpaint.setColor(colorLine);
		invalidate();
	}

}
