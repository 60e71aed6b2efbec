package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.TextUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CreatZfbHbActivity extends BaseActivity {
	
	ImageView iv;
	TextView tvName;
	TextView tvNumber;
	TextView tvText;
	TextView tvId;
	String name, text, number, ivurl;
	boolean isCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createzfb_hb);
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		text = intent.getStringExtra("text");
		number = intent.getStringExtra("number");
		ivurl = intent.getStringExtra("ivurl");
		findId();
		checkFirstContent();
		addAD();
	}

	private void findId() {
		iv = (ImageView) findViewById(R.id.zfb_hb_create_iv);
		BitmapUtils.setIv(ivurl, iv, this);
		
		tvName = (TextView) findViewById(R.id.zfb_hongbao_creat_name);
		tvName.setText(name);
		
		// Always two decimals with at least one integer digit, e.g. 5 becomes "5.00" and 3.14159
		// becomes "3.14". A null or non-numeric amount throws.
		DecimalFormat df = new DecimalFormat("#0.00");
		String formatted = df.format(Double.parseDouble(number));
		
		tvNumber = (TextView) findViewById(R.id.zfb_hongbao_creat_number);
		tvNumber.setText(formatted);
		
		// With null or empty text, the layout's own text stays in place.
		if(null != text && text.length() > 0) {
			tvText = (TextView) findViewById(R.id.zfb_hongbao_creat_text);
			tvText.setText(text);
		}
		
		findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CreatZfbHbActivity.this.finish();
			}
		});
		tvId = (TextView) findViewById(R.id.zfb_hb_id);
		setTvId();
	}

	private void setTvId() {
		// Builds the ID as date, then "00063001", then 10 random digits, then "000", then 7 random
		// digits. With two-digit month and day it is 36 characters.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		String hbId = year + TextUtils.addFrontZero(month) + TextUtils.addFrontZero(day) + "00063001" + getRandom(10) + "000" + getRandom(7);
		tvId.setText("红包编号：" + hbId);
	}

	/**
	 * Returns len decimal digits, each 0–9, because Math.random() is below 1. A len of 0 gives "".
	 */
	public String getRandom(int len) {
		int random;
		String str = "";
		for(int i = 0; i < len; i++) {
			random = (int) (Math.random() * 10);
			str += random;
		}
		return str;
	}
	
}
