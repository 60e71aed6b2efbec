/*
 * Shows a red-packet receipt screen built only from intent extras: two portrait paths and five
 * strings. The amount is wrapped in fixed Chinese prefix and suffix text. onCreate must find the
 * views before getData fills them, and getData also wires the back button.
 */
package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.BitmapUtils;

public class CreatQqHbActivity extends BaseActivity {
	TextView tvmyName, tvopName, tvTime, tvNumber, tvText, tvNumberBottom;
	private ImageView ivMyself, ivOpposite;
	private String urlMyself, urlOpposite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigation bar colour is set before the layout is inflated.
		setNavigationBarColor(this, getResources().getColor(R.color.bg_qqhb_red));
		setContentView(R.layout.activity_createqq_hb);
		addAD();
		findId();
		getData();
		checkFirstContent();
	}

	private void findId() {
		ivMyself = (ImageView) findViewById(R.id.creat_qq_hb_myiv);
		ivOpposite = (ImageView) findViewById(R.id.creat_qq_hb_opiv);
		tvmyName = (TextView) findViewById(R.id.creat_qq_hb_myname);
		tvopName = (TextView) findViewById(R.id.creat_qqhb_opname);
		tvTime = (TextView) findViewById(R.id.creat_qqhb_time);
		tvNumber = (TextView) findViewById(R.id.creat_qqhb_number);
		tvText = (TextView) findViewById(R.id.creat_qqhb_text);
		tvNumberBottom = (TextView) findViewById(R.id.creat_qqhb_money);
	}

	private void getData() {
		Intent intent = getIntent();
		urlMyself = intent.getStringExtra("filed_inform_myself");
		urlOpposite = intent.getStringExtra("filed_inform_opposite");
		BitmapUtils.setIv(urlMyself, ivMyself, this);
		BitmapUtils.setIv(urlOpposite, ivOpposite, this);
		String myName = intent.getStringExtra("area_qq_qqhbmyname");
		String opName =intent.getStringExtra("area_qq_qqhbopname");
		String number = intent.getStringExtra("area_qq_qqhbnumber");
		String text = intent.getStringExtra("area_qq_qqhbtext");
		String time = intent.getStringExtra("area_qq_qqhbtime");
		tvmyName.setText(myName);
		// The amount appears twice, as "共" + number + "元" at the top and number + "元" at the
		// bottom; "8.88" gives "共8.88元" and "8.88元". A missing extra shows up as the literal
		// "null" through string concatenation.
		tvNumber.setText("共" + number + "元");
		tvopName.setText("来自" + opName);
		tvText.setText(text);
		tvTime.setText(time);
		tvNumberBottom.setText(number+"元");
		findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
	}
}
