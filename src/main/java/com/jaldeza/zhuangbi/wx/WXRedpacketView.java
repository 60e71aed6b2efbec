/*
 * Builds a red-packet message card inflated from layout_redpacket and exposes its title, state
 * text and icon. The title is replaced only by a non-empty string, and both the title and the
 * state pass through WXTextView.isSetTypeface. setBack switches the background and the inner
 * padding between two known drawables.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

import java.text.DecimalFormat;

public class WXRedpacketView extends LinearLayout {
	public static final String yuan = "￥";
	private RelativeLayout back;
	private Context context;
	private TextView title;
	private TextView state;
	private TextView bottomTv;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private ImageView mIcon;

	public WXRedpacketView(Context context, String titleString) {
		super(context);
		inflate(context, R.layout.layout_redpacket, this);
		back = (RelativeLayout) findViewById(R.id.redpact_back);
		layout1 = (LinearLayout) findViewById(R.id.redpacket_layou1);
		layout2 = (LinearLayout) findViewById(R.id.redpacket_layou2);

		this.context = context;
		title = (TextView) findViewById(R.id.red_wx_hongbao_title);
		state = (TextView) findViewById(R.id.red_wx_hongbao_state);
		mIcon = (ImageView) findViewById(R.id.hongbao_ic);
		bottomTv = (TextView) findViewById(R.id.red_wx_hongbao);
		if (titleString != null && !"".equals(titleString)) {
			title.setText(titleString);
		}
		
		WXTextView.isSetTypeface(state);
		WXTextView.isSetTypeface(title);
	}

	public TextView getState() {
		return state;
	}

	public TextView getTitle() {
		return title;
	}

	public ImageView getmIcon() {
		return mIcon;
	}

	/**
	 * 设置红包背景,颜色有两种
	 * 
	 * @param backRes
	 *            资源
	 */
	public void setBack(int backRes) {
		int dp5 = ScreenUtils.dip2px(context, 5);
		int dp8 = ScreenUtils.dip2px(context, 8);
		// The two known backgrounds swap the 5 dp and 8 dp side paddings of both inner rows and
		// each sets its own state text. Any other resource only changes the background.
		switch (backRes) {
		case R.drawable.bg_hongbao_a:
			layout1.setPadding(dp5, 0, dp8, 0);
			layout2.setPadding(dp5, 0, dp8, 0);
			state.setText("查看红包");
			break;
		case R.drawable.bg_hongbao_b:
			layout1.setPadding(dp8, 0, dp5, 0);
			layout2.setPadding(dp8, 0, dp5, 0);
			state.setText("领取红包");
			break;
		default:
			break;
		}
		back.setBackgroundResource(backRes);
	}

	/**
	 * 设置红包领取状态
	 * 
	 * @param text
	 *            状态
	 */
	public void setState(String text) {
		DecimalFormat dec = new DecimalFormat("#0.00");
		// Formats the text as a number with two decimals, e.g. "3.5" shows as ￥3.50. A non-numeric
		// string makes parseDouble throw NumberFormatException to the caller, and null makes it
		// throw NullPointerException.
		text = dec.format(Double.parseDouble(text));
		state.setText(yuan + text + "");
	}

	/**
	 * 设置红包标题
	 * 
	 * @param text
	 *            标题
	 */
	public void setTitle(String text) {
		title.setText(text);
	}

	public void setBottomTvText(String text) {
		bottomTv.setText(text);
	}
}
