/*
 * Draws a vertical wheel of strings with the selected item in the middle row and each neighbour
 * one third of the view height further up or down, and lets the user drag it. Touch handlers shift
 * every row by moveDistance. Once a drag passes one row height, refresh rotates mData by one, so
 * the list wraps around instead of the index moving. On release a Timer task posts to
 * updateHandler every 10 ms, which eases moveDistance back to zero and then reports the centre
 * item to the listener. Nothing is drawn until onMeasure has set the sizes.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ClassName:TimePickerView Description: 时间滑动选择器
 */
public class TimePickerView extends View {
	/**
	 * mPaint draws every item and the frame lines; mCurrPaint draws the highlight layered on top
	 * of the rows near the centre.
	 */
	private Paint mCurrPaint, mPaint;
	private int mColorText = 0xDADADA, mCurrColorText = 0x45C01A;
	private int mTextSize;
	private int mwidth, mheight;
	private int mcurrPotion;
	private boolean initFlag;
	// ///////////手势部分
	private float startLocation;
	/**
	 * Vertical offset in pixels applied to every drawn row; touch moves set it and the handler
	 * eases it back to zero.
	 */
	private float moveDistance;
	private Timer timer;
	private MyTimerTask mTask;
	private final int SPEED = 2;
	List<String> mData;
	private onSelectListener mSelectListener;

	/**
	 * init() runs here, so mData is never null, even before setData is called. The timer made
	 * here is stopped when the view leaves its window and made again when it comes back.
	 */
	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 通过下降函数y = 1-x^2 修改y的值 ,修改距离与中心位置的距离成反比
	 */
	private float calculateAlpha(float res, float range) {
		// Example: res at half of range gives 1 - 0.25 = 0.75; any res at or beyond range, of
		// either sign, gives a negative value that is clamped to 0.
		res = (float) (1 - Math.pow(res / range, 2));
		if (res > 0)
			return res;
		return 0;
	}

	private void doDown(MotionEvent event) {
		// Cancels any running settle animation so the handler stops changing moveDistance while
		// the new drag goes on.
		if (null != mTask) {
			mTask.cancel();
			mTask = null;
		}
		startLocation = event.getY();
	}

	private void doMove(MotionEvent event) {
		moveDistance = event.getY() - startLocation;
		// A third of the height is the row spacing. With height 300, a 101 px downward drag calls
		// refresh(1), the row above becomes the centre, and the offset restarts at 0 from this
		// point.
		if (Math.abs(moveDistance) > mheight / 3.0f) {
			if (moveDistance > 0) {
				refresh(1);
			} else {
				refresh(-1);
			}
			moveDistance = 0;
			startLocation = event.getY();
		}

		invalidate();
	}

	private void doUp(MotionEvent event) {
		if (null != mTask) {
			mTask.cancel();
			mTask = null;
		}
		mTask = new MyTimerTask(updateHandler);
		// Runs at once and then every 10 ms on the timer thread; the task only posts a message, so
		// moveDistance is changed on the handler's thread.
		timer.schedule(mTask, 0, 10);
	}

	private void drawMainLine(Canvas canvas) {
		// Integer division: a height of 301 puts the lines at 100 and 200, framing the centre row.
		float temp = mheight / 3;
		canvas.drawLine(0, temp, mwidth, temp, mPaint);
		canvas.drawLine(0, 2 * temp, mwidth, 2 * temp, mPaint);
	}

	private void drawMainText(Canvas canvas) {
		float x = mwidth / 2.0f;
		float y = mheight / 2.0f;
		mPaint.setTextSize(mTextSize);
		mPaint.setAlpha(255);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		// ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
		// vertically on y.
		float baseline = y - (fm.ascent + fm.descent) / 2.0f + moveDistance;
		canvas.drawText(mData.get(mcurrPotion), x, baseline, mPaint);
		mCurrPaint.setTextSize(mTextSize);
		// The highlight is drawn over the plain text and fades as the drag grows; it is gone once
		// the drag reaches one row height.
		float alpha = calculateAlpha(moveDistance, mheight / 3.0f);
		mCurrPaint.setAlpha((int) (255 * alpha));
		canvas.drawText(mData.get(mcurrPotion), x, baseline, mCurrPaint);
		// 开始画上下的数据
		for (int i = 1; (mcurrPotion - i) >= 0; i++) {
			drawOtherText(canvas, i, -1);
		}
		for (int i = 1; (mcurrPotion + i) < mData.size(); i++) {
			drawOtherText(canvas, i, 1);
		}
	}

	private void drawOtherText(Canvas canvas, int i, int status) {
		float x = mwidth / 2.0f;
		// status -1 means above and 1 means below; row i sits i thirds of the height from the
		// centre.
		float y = mheight / 2.0f + mheight * status / 3.0f * i;
		mPaint.setTextSize(mTextSize);
		mPaint.setAlpha(255);
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		float baseline = y - (fm.ascent + fm.descent) / 2.0f + moveDistance;
		canvas.drawText(mData.get(mcurrPotion + status * i), x, baseline,
				mPaint);
		// Only the adjacent row moving toward the centre gets the highlight, at the complementary
		// alpha, so the colour cross-fades between the two rows.
		if (i == 1
				&& ((moveDistance > 0 && status == -1) || (moveDistance < 0 && status == 1))) {
			float alpha = calculateAlpha(moveDistance, mheight / 3.0f);
			mCurrPaint.setAlpha((int) (255 * (1 - alpha)));
			canvas.drawText(mData.get(mcurrPotion + status * i), x, baseline,
					mCurrPaint);
		}
	}

	private void init() {
		timer = new Timer();
		mData = new ArrayList<String>();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(mColorText);

		mCurrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCurrPaint.setStyle(Paint.Style.FILL);
		mCurrPaint.setTextAlign(Paint.Align.CENTER);
		mCurrPaint.setColor(mCurrColorText);
	}

	private void performSelect() {
		if (null != mSelectListener)
			mSelectListener.onSelect(mData.get(mcurrPotion));
	}

	public interface onSelectListener {
		public void onSelect(String text);
	}

	private void refresh(int status) {
		String temp;
		if (status > 0) {
			// Moving the last item to the front shifts every item down one index, so the item
			// above the centre becomes the centre. This changes the same list that was passed to
			// setData.
			temp = mData.remove(mData.size() - 1);
			mData.add(0, temp);
		} else {
			temp = mData.remove(0);
			mData.add(temp);
		}
	}

	public onSelectListener getmSelectListener() {
		return mSelectListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!initFlag)
			return;
		drawMainText(canvas);
		drawMainLine(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mheight = getMeasuredHeight();
		mwidth = getMeasuredWidth();
		// Text is a fifth of the height, smaller than the one-third row spacing; initFlag then
		// lets onDraw run.
		mTextSize = mheight / 5;
		initFlag = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			doDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			doMove(event);
			break;
		case MotionEvent.ACTION_UP:
			doUp(event);
			break;

		default:
			break;
		}
		// Returning true keeps MOVE and UP events coming to this view after DOWN.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null)
			timer = new Timer();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling the Timer drops its scheduled tasks and ends its thread; onAttachedToWindow
		// makes a new one.
		timer.cancel();
		timer = null;
	}

	public void setData(List<String> data) {
		this.mData = data;
		// The middle item is selected: both 5 items and 4 items give index 2.
		this.mcurrPotion = this.mData.size() / 2;
	}

	public void setSelected(int position) {
		mcurrPotion = position;
		invalidate();
	}

	public void setmSelectListener(onSelectListener mSelectListener) {
		this.mSelectListener = mSelectListener;
	}

	/**
	 * Created without a Looper, so it runs messages on the thread that built the view.
	 */
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Steps of SPEED pixels toward zero: an offset of 7 becomes 5, 3, 1, then is under 2
			// and snaps to 0.
			if (Math.abs(moveDistance) < SPEED) {
				moveDistance = 0;
				if (null != mTask) {
					mTask.cancel();
					mTask = null;
					// mTask has just been set to null, so the selection is reported only once per
					// settle.
					performSelect();
				}
			} else
				// 这里更改y轴坐标值，优化看到的动画效果。
				moveDistance -= moveDistance / Math.abs(moveDistance) * SPEED;

			invalidate();
		};
	};

	class MyTimerTask extends TimerTask {
		Handler handler;

		public MyTimerTask(Handler handler) {
			this.handler = handler;
		}

		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}

	}
}
