package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.TextUtils;
import com.jaldeza.zhuangbi.wx.WXTextView;

public class CreatWxTxActivity extends BaseActivity implements
		View.OnClickListener {
	
	TextView tvYhwh, tvNumber, tvNumberSf;
	
	String yhxhStr, numberStr;
	double serviceFee;
	
	private void getData(Intent intent) {
		// Reads from getIntent() rather than the parameter. onCreate passes that same Intent, so
		// both give the same extras.
		yhxhStr = getIntent().getStringExtra("area_wx_yhcwh");
		numberStr = getIntent().getStringExtra("area_wx_txje");
		// The amount must parse as a number, or onCreate throws. Example: "500" gives 0.5 for the
		// second amount line.
		serviceFee = Double.parseDouble(numberStr) / 1000.0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creatwx_tx);
		getData(getIntent());
		addAD();
		findId();
		checkFirstContent();
	}
	
	private void findId() {
		tvYhwh = (TextView) findViewById(R.id.creat_wx_yhwh);
		tvNumber = (TextView) findViewById(R.id.creat_wx_txje);
		WXTextView.isSmartisanSetTypeface(tvNumber);
		tvYhwh.setText(yhxhStr);
		tvNumber.setText("￥" + numberStr);
		tvNumberSf = (TextView) findViewById(R.id.creat_wx_txsf);
		tvNumberSf.setText("￥" + TextUtils.getDacimals2("" + serviceFee));
		findViewById(R.id.creat_wx_back).setOnClickListener(this);
		// The second amount row is shown only when "area_wx_txsf" is true.
		if(!getIntent().getBooleanExtra("area_wx_txsf", false)) {
			findViewById(R.id.creat_wx_txsf_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.creat_wx_back:
			finish();
			break;
		}
	}

}
