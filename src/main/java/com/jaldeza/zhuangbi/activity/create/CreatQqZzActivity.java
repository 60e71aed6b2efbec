/*
 * Shows a transfer result screen, choosing one of two layouts from the boolean extra
 * area_qq_qqzziszr, which defaults to false. Only the false branch looks up and fills the name and
 * success labels. The amount view is looked up after either layout, so both layouts must contain
 * creat_qqzz_number.
 */
package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;

public class CreatQqZzActivity extends BaseActivity {
	TextView tvName, tvNumber;
	String name="", number="";
	boolean isZr = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNavigationBarColor(this, getResources().getColor(R.color.qq_top_blue));
		addAD();
		Intent intent = getIntent();
		isZr = intent.getBooleanExtra("area_qq_qqzziszr", false);
		number = intent.getStringExtra("area_qq_qqzznumber");
		name = intent.getStringExtra("area_qq_qqzzname");
		// For the true case, only the amount and the back button are filled.
		if (isZr){
			setContentView(R.layout.activity_createqq_zz2);
		}else {
			setContentView(R.layout.activity_createqq_zz1);
			tvName = (TextView) findViewById(R.id.creat_qqzz_name);
			tvName.setText("已转入"+name+"的余额");
			TextView tvcg = (TextView) findViewById(R.id.creat_qq_zzcg);
			tvcg.setText("转账成功");
		}
		tvNumber=(TextView)findViewById(R.id.creat_qqzz_number);
		tvNumber.setText(number);
		findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		checkFirstContent();
	}

}
