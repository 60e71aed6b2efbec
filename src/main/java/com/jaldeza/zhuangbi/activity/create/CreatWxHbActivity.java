package com.jaldeza.zhuangbi.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.SystemBarTintManager;
import com.jaldeza.zhuangbi.view.CircleShadowView;
import com.jaldeza.zhuangbi.wx.WXTextView;

/**
 * Red-packet detail screen built entirely from the launching Intent's extras "ivurl", "name",
 * "text" and "number".
 */
public class CreatWxHbActivity extends BaseActivity {
	
	TextView tvName;
	TextView tvNumber;
	TextView tvContent;
	ImageView icon;
	TextView tvSddq;
	TextView tvYcrlq;
	
	String name, text, number, ivurl;
	CircleShadowView iv ;
	
	private void getData(Intent intent) {
		ivurl = intent.getStringExtra("ivurl");
		name = intent.getStringExtra("name");
		text = intent.getStringExtra("text");
		number = intent.getStringExtra("number");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the window flags and tint are set before any view is
		// inflated.
		setNavigationBarColor(this);
		setContentView(R.layout.activity_creatwx_hb);
		getData(getIntent());
		addAD();
		findId();
		checkFirstContent();
	}

	private void findId() {
		
		tvName = (TextView) findViewById(R.id.createrepacket_name);
		tvNumber = (TextView) findViewById(R.id.createrepacket_number);
		tvContent = (TextView) findViewById(R.id.createrepacket_content);
		iv = (CircleShadowView) findViewById(R.id.creatredpacket_iv);
		
		WXTextView.isSmartisanSetTypeface(tvNumber);
		findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CreatWxHbActivity.this.finish();
			}
		});
		
		// String concatenation turns a missing extra into the literal text "null".
		tvName.setText(name + "的红包");
		tvNumber.setText("" + number);
		// A null or non-numeric amount throws here and is swallowed, so the screen keeps the
		// layout's default icon and texts.
		try {
			// From 100 upward (e.g. "100" or "250.5") the icon is shown, the ycrlq text is
			// replaced and the sddq view is hidden.
			if(Double.parseDouble(number) >= 100) {
				icon = (ImageView) findViewById(R.id.creat_wxhb_icon);
				tvSddq = (TextView) findViewById(R.id.creat_wxhb_sddq);
				tvYcrlq = (TextView) findViewById(R.id.creat_wxhb_ycrlq);
				icon.setVisibility(View.VISIBLE);
				tvYcrlq.setText("你的红包可增值，点击查看>");
				tvSddq.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		
		// Only an empty string gets the default text from R.string.zfb_str_text.
		if("".equals(text)) {
			text = getResources().getString(R.string.zfb_str_text);
		}
		tvContent.setText(text);
		BitmapUtils.setIv(ivurl, iv, this);
	}

	protected void setNavigationBarColor(Activity activity) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setTranslucentStatus(true);
		}
		// This model gets a fully transparent tint. Every other model gets black at alpha 0x26,
		// about 15% opacity.
		if("Nexus 5".equals(Build.MODEL)){
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintColor(0x00000000);
		} else {
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintColor(0x26000000);
		}
	}
	
	@Override
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
}
