package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;

/**
 * Both values are shown exactly as received from the Intent, without parsing or formatting.
 */
public class CreatZfbYeActivity extends BaseActivity implements View.OnClickListener {
	
	TextView tvYe, tvJfb;
	String zhye, jfb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createzfb_ye);
		setTop(R.string.zfb_str_creat_zhye, this);
		Intent intent = getIntent();
		jfb = intent.getStringExtra("area_zfb_jfb");
		zhye = intent.getStringExtra("area_zfb_zhye");
		
		tvYe = (TextView) findViewById(R.id.create_zfbye_ye);
		tvJfb = (TextView) findViewById(R.id.create_zfbye_jfb);
		tvYe.setText(zhye);
		tvJfb.setText(jfb);
		checkFirstContent();
		addAD();
		
	}
	
	@Override
	public void onClick(View v) {
		// Only go_home closes the screen. Other ids fall through.
		switch (v.getId()) {
		case R.id.go_home:
			this.finish();
			break;
		}
	}
	
}
