package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.wx.WXTextView;

public class CreatWxZzActivity extends BaseActivity implements View.OnClickListener {

	boolean isZr;
	TextView zhuangTv,shouTV, nameTv,numberTv,namberPixTv;
	String name;
	String number, zzsj, sqsj, zzzt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addAD();
		getData(getIntent());
		checkFirstContent();
	}
	
	private void getData(Intent intent) {
		// Defaults to true, so a missing extra selects the zz1/zz2 layouts.
		isZr = intent.getBooleanExtra("area_wx_zziszr", true);
		number = intent.getStringExtra("area_wx_zznumber");
		zzzt = intent.getStringExtra("area_wx_zzjyzt");
		zzsj = intent.getStringExtra("area_wx_zzzzsj");
		sqsj = intent.getStringExtra("area_wx_zzsqsj");
		if(isZr) {
			// Exactly "未收钱" selects the pending layout. Any other status, including null, selects
			// the received one.
			if("未收钱".equals(zzzt)) {
				setContentView(R.layout.activity_creatwx_zz1);
			} else {
				setContentView(R.layout.activity_creatwx_zz2);
			}
		} else {
			name = intent.getStringExtra("area_wx_zzname");
			if("未收钱".equals(zzzt)) {
				setContentView(R.layout.activity_creatwx_zz3);
			} else {
				setContentView(R.layout.activity_creatwx_zz4);
			}
		}
		// All four layouts must provide go_home and the time, amount and pix-amount views, because
		// they are looked up unconditionally.
		findViewById(R.id.go_home).setOnClickListener(this);
		
		zhuangTv = (TextView) findViewById(R.id.zhuang_time);
		shouTV = (TextView) findViewById(R.id.shou_time);
		numberTv = (TextView) findViewById(R.id.createzhuang_number);
		namberPixTv = (TextView) findViewById(R.id.createzhuang_pix_number);
		
		zhuangTv.setText("转账时间：" + zzsj);
		shouTV.setText("收钱时间：" + sqsj);
		WXTextView.isSetTypeface(namberPixTv);
		WXTextView.isSmartisanSetTypeface(numberTv);
		
		numberTv.setText("" + number);
		
		// Only the not-isZr path reads "area_wx_zzname" and the create_tv_money view.
		if(!isZr){
			nameTv = (TextView) findViewById(R.id.create_tv_money);
			if("未收钱".equals(zzzt)) {
				nameTv.setText("待" + name + "确认收钱");
			} else {
				nameTv.setText(name + "已收钱");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		}
	}

}
