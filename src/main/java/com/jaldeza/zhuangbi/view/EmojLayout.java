/*
 * Lays out children in a grid of square cells sized from the width, with the column count from
 * attribute index 1 and the row count from index 0; the height is fixed to fit the rows exactly,
 * and children past the last row are not placed.
 */
package com.jaldeza.zhuangbi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaldeza.zhuangbi.R;

public class EmojLayout extends ViewGroup {

	private int line;
	private int row;

	public EmojLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.EmojLayout);
		// Both default to 0; a zero column count makes the divisions in onMeasure and onLayout
		// throw, so the attribute must be set.
		line = array.getInt(1, 0);
		row = array.getInt(0, 0);
		array.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		// Integer division: width 720 with 7 columns gives 102px cells and leaves 6px unused at
		// the right.
		int width = (right - left) / line;

		int count = getChildCount();

		for (int i = 0; i < count; i++) {

			View view = getChildAt(i);

			// Child i goes to row i / line and column i % line; with 7 columns child 9 sits in row
			// 1, column 2.
			int row_i = i / line;
			int line_i = i % line;

			if (row_i >= row)
				break;

			// 该 view 要在该走的那个方格里面怎么去给人家布局 看高兴（子 view 的坐标相对本布局）
			view.layout(line_i * width, row_i * width,
					(line_i + 1) * width, (row_i + 1) * width);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(
						MeasureSpec.getSize(widthMeasureSpec) / line * row,
						MeasureSpec.EXACTLY));
	}

}
