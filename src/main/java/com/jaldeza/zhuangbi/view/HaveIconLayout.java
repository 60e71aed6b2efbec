/*
 * A LinearLayout that adds an ImageView icon, sized and drawn from attributes, and swaps the icon
 * drawable and its own background colour while touched. initIcon reads the attributes, addIconView
 * builds the icon from them, and onTouchEvent switches between the stored normal and pressed
 * states.
 */
package com.jaldeza.zhuangbi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

@SuppressLint("NewApi")
public class HaveIconLayout extends LinearLayout {
	/**
	 * Icon size in pixels from attributes, default 20dp; read once by addIconView.
	 */
	float iconWidh;
	float iconHeight;
	int dp20;

	Drawable DrawablePress;
	Drawable DrawableNormal;

	int pressColor;

	ImageView mIcon;

	public HaveIconLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initIcon must run first, because addIconView reads the drawables and sizes it loads.
		initIcon(context, attrs);
		addIconView(context);
	}

	private void addIconView(Context context) {
		// Runs in the constructor, before the inflater attaches any XML children, so the icon
		// becomes the first child.
		if (mIcon == null) {
			mIcon = new ImageView(context);
			mIcon.setBackground(DrawableNormal);
			// The float sizes are truncated to whole pixels, so 59.9 becomes 59.
			setIconWidhAndHeight((int) iconWidh, (int) iconHeight);
			addView(mIcon);
		}
	}

	private void initIcon(Context context, AttributeSet attrs) {

		dp20 = ScreenUtils.dip2px(context, 20);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.HaveIconLayout);
		// Indexes 0 to 4 are the normal drawable, pressed drawable, height, width and press
		// colour; missing sizes fall back to 20dp and a missing colour to 0, which is transparent.
		iconWidh = array.getDimension(3, dp20);
		iconHeight = array.getDimension(2, dp20);
		DrawableNormal = array.getDrawable(0);
		DrawablePress = array.getDrawable(1);
		pressColor = array.getColor(4, 0);
		array.recycle();

	}

	private void setIconWidhAndHeight(int icw, int ich) {
		LinearLayout.LayoutParams ll = new LayoutParams(icw, ich);
		mIcon.setLayoutParams(ll);
	}

	public float getIconHeight() {
		return iconHeight;
	}

	public float getIconWidh() {
		return iconWidh;
	}

	public ImageView getmIcon() {
		return mIcon;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only down, up and cancel change the look, so moves keep the pressed state; release sets
		// the background to 0, replacing any background set elsewhere.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			mIcon.setBackground(DrawablePress);
			setBackgroundColor(pressColor);

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			mIcon.setBackground(DrawableNormal);
			setBackgroundColor(0);

			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Stores the value only; the icon's layout params, set once in addIconView, are not updated.
	 */
	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	public void setIconWidh(int iconWidh) {
		this.iconWidh = iconWidh;
	}

	/**
	 * Replaces the reference without adding the new view to the layout; later touches restyle this
	 * view.
	 */
	public void setmIcon(ImageView mIcon) {
		this.mIcon = mIcon;
	}

}
