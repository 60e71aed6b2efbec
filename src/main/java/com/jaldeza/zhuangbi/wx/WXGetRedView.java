/*
 * Builds a notice row in code: a padded text line with a 17 dp icon on its left and a 10 dp top
 * margin, reading receiver name, a fixed verb, sender name, then a fixed suffix.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

public class WXGetRedView extends TextView {

	private String mText;
	private final String getStr = "领取了";
	private final String redStr = "的红包";

	public WXGetRedView(Context context, String receiverName, String senderName) {
		super(context);
		setTextSize(13);
		setTextColor(context.getResources().getColor(R.color.bg_white));
		setBackgroundResource(R.drawable.wx_time_shape);
		// This padding is in raw pixels, unlike the margin, which is converted from dp.
		setPadding(15, 15, 15, 15);
		setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = ScreenUtils.dip2px(context, 10);
		lp.setMargins(0, margin, 0, 0);
		setLayoutParams(lp);
		
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.systemmessages_hongbaoicon);
		int dp17=ScreenUtils.dip2px(context, 17);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first.
		drawable.setBounds(0, 0, dp17,dp17);
		setCompoundDrawables(drawable, null, null, null);
		setCompoundDrawablePadding(margin/2);
		
		mText=receiverName+getStr+senderName+redStr;
		SpannableStringBuilder builder = new SpannableStringBuilder(mText);
		// Colours only the last two characters, which fall inside the fixed suffix.
		builder.setSpan(new ForegroundColorSpan(0xFFFE992B), mText.length()-2, mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(builder);
	}


}
