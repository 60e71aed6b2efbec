package com.jaldeza.zhuangbi.activity.create;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.wx.WXTextView;

public class CreatWxLqActivity extends BaseActivity implements
		View.OnClickListener {
	TextView number, pixNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creatwx_lq);
		
		number = (TextView) findViewById(R.id.creat_wx_lq_number);
		pixNumber = (TextView) findViewById(R.id.creat_wx_lq_pix_number);
		
		WXTextView.isSetTypeface(pixNumber);
		WXTextView.isSmartisanSetTypeface(number);
		
		findViewById(R.id.go_home).setOnClickListener(this);
		
		addAD();
		
		// If this extra is missing, the concatenation below shows "null".
		String numberStr = getIntent().getStringExtra("area_wx_lq");
		boolean islqgz = getIntent().getBooleanExtra("area_wx_lqgz", false);
		// The gz view stays in its layout state unless the extra is explicitly true.
		if(islqgz) {
			findViewById(R.id.creat_wxlq_gz).setVisibility(View.VISIBLE);
		}
		
		number.setText("" + numberStr);
		checkFirstContent();
	}

	@Override
	public void onClick(View v) {
		// Only go_home is handled. Clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		}
	}

}
