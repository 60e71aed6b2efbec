/*
 * Draws a rounded progress bar behind the TextView's own text. Each onDraw fills a bitmap of the
 * measured size with a base colour, covers its left progress-percent with a darker colour, and
 * rounds the corners to 5 dp. TextView then draws the status text on top.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

public class UpdataProgressView extends TextView {
	int progress = 0;

	public UpdataProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Bitmap getBitmap() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#ff24bf9e"));

		mCanvas.drawRect(new RectF(0, 0, width, height), paint);
		paint.setColor(Color.parseColor("#ff19a688"));
		// With width 200 and progress 30, the fill is 60 px wide.
		mCanvas.drawRect(new RectF(0, 0, progress * width / 100.0f, height), paint);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(BitmapUtils.getRoundedCornerBitmap(getBitmap(),
				ScreenUtils.dip2px(getContext(), 5.0f)), 0, 0, new Paint());
		super.onDraw(canvas);
	}

	public void setProgress(int progress) {
		// Values over 100 are clamped and show the finished text; negative values become 0 but
		// leave the text unchanged.
		if (progress > 100) {
			progress = 100;
			setText("下载完成准备安装");
		} else if (progress < 0) {
			progress = 0;
		} else {
			setText("正在下载  " + progress + "%");
		}
		this.progress = progress;
		invalidate();
	}
}
