package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.BitmapUtils;

public class CreatZfbZzActivity extends BaseActivity implements View.OnClickListener {

	ImageView ivPortrait;
	TextView tvName, tvMail, tvNumber, tvYe, tvTime, tvFcmx, tvJyzt, tvLy;
	String userName, userMail, number, liyou, fcmxStr, cjsjStr, jyztStr, ivurl;
	private boolean isZ;
	View Yelayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createzfb_zz);
		getData(getIntent());
		addAD();
		findId();
		checkFirstContent();
	}
	
	private void findId() {
		
		setTop(R.string.zdxq, this);
		findViewById(R.id.normal_top_more).setVisibility(View.VISIBLE);
		ivPortrait = (ImageView) findViewById(R.id.create_zfb_zz_portrait);
		tvJyzt = (TextView) findViewById(R.id.create_zfb_zz_jyzt);
		tvNumber = (TextView) findViewById(R.id.create_zfb_zz_number);
		tvName = (TextView) findViewById(R.id.creat_zfb_zz_username);
		tvMail = (TextView) findViewById(R.id.creat_zfb_zz_userMail);
		tvYe = (TextView) findViewById(R.id.creat_zfb_zz_ye);
		tvTime = (TextView) findViewById(R.id.creat_zfb_zz_time);
		tvFcmx = (TextView) findViewById(R.id.creat_zfb_zz_fcmx);
		tvLy = (TextView) findViewById(R.id.creat_zfb_zz_ly);
		Yelayout = findViewById(R.id.creat_zfb_zz_ye_layout);
		
		BitmapUtils.setRoundIv(ivurl, ivPortrait, this);

		// isZ marks an outgoing transfer with "-" and keeps the balance row. Otherwise "+" is
		// shown and the balance row is hidden.
		if(isZ) {
			tvNumber.setText("-" + number);
		} else {
			tvNumber.setText("+" + number);
			Yelayout.setVisibility(View.GONE);
		}
		tvJyzt.setText(jyztStr);
		
		tvName.setText(userName);
		tvMail.setText(userMail);
		tvYe.setText(number);
		tvFcmx.setText(fcmxStr);
		tvTime.setText(cjsjStr);
		tvLy.setText(liyou);
	}

	private void getData(Intent intent) {
		isZ = intent.getBooleanExtra("area_zfb_isz", false);
		ivurl = intent.getStringExtra("area_zfb_ivurl");
		userName = intent.getStringExtra("area_zfb_username");
		// These extras use the "area_sfb_" prefix, unlike the "area_zfb_" keys above. Senders must
		// match them exactly.
		userMail = intent.getStringExtra("area_sfb_usermail");
		number = intent.getStringExtra("area_sfb_number");
		liyou = intent.getStringExtra("area_sfb_liyou");
		fcmxStr = intent.getStringExtra("area_sfb_fcmx");
		cjsjStr = intent.getStringExtra("area_sfb_cjsj");
		jyztStr = intent.getStringExtra("area_sfb_jyzt");
		
		// The mail field ends up as the user name, a space, then the masked value. A null mail
		// shows as "null".
		userMail = userName + " " + getOKMail(userMail);
		
		// TextUtils.isEmpty covers both null and "", so either gets "转账".
		if(TextUtils.isEmpty(liyou)) {
			liyou = "转账";
		}
	}

	/**
	 * Values of 10 characters or fewer are returned as is, and null comes back as null. Longer
	 * values keep their first 3 characters. With '@', they also keep everything from the first '@'
	 * on. Without it, they keep the last 4, e.g. "12345678901" becomes "123****8901".
	 */
	public String getOKMail(String mail) {
		if(mail != null) {
			if(mail.length() > 10) {
				if(mail.contains("@")) {
					String head = mail.substring(0, 3);
					String tail = mail.substring(mail.indexOf("@"), mail.length());
					return head + "***" + tail;
				} else {
					String head = mail.substring(0, 3);
					String tail = mail.substring(mail.length()-4, mail.length());
					return head + "****" + tail;
				}
			} else {
				return mail;
			}
		}
		return mail;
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
