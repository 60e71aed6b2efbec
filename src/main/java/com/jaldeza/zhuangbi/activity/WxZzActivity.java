/*
 * Collects a transfer's amount, a direction chosen by radio button, an optional counterpart name,
 * a status label and two timestamps, and sends them to CreatWxZzActivity. The name row is hidden
 * at start. The radio listener shows it only for wx_zz_zc and re-runs afterTextChanged so the
 * create button matches the fields that are then required. Two TimeSureListener instances each
 * receive a date from their own ZhuangTimeDialog and write it into the transfer-time or
 * receive-time label. Tapping the status row flips the label between STR_WSQ and STR_YSQ.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxZzActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.dialog.ZhuangTimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.TextUtils;

@SuppressLint("NewApi")
public class WxZzActivity extends BaseActivity implements TextWatcher,
		OnClickListener {


	TextView tvZzzt;
	TextView tvZzsj;
	TextView tvSqsj;
	EditText edNumber;
	EditText edName;
	TextView creat;
	RadioButton radioZr;
	LinearLayout layoutUserName;
	RadioGroup radioLayout;
	
	/**
	 * Formats the picked values as "date hh:mm" into the transfer-time label; it is opened from
	 * the wx_zz_zzsj_layout row.
	 */
	private TimeSureListener timeZzSureListener = new TimeSureListener() {
		@Override
		public void sureTime(String yyyymmdd, String hh, String mm) {
			tvZzsj.setText(yyyymmdd + " " +hh + ":"+ mm);
		}
	};
	
	/**
	 * Same format as above, but writes the receive-time label and is opened from the
	 * wx_zz_sqsj_layout row.
	 */
	private TimeSureListener timeSqSureListener = new TimeSureListener() {
		@Override
		public void sureTime(String yyyymmdd, String hh, String mm) {
			tvSqsj.setText(yyyymmdd + " " +hh + ":"+ mm);
		}
	};

	@Override
	public void afterTextChanged(Editable editable) {
		// Visibility of the name row decides the rule. While it is hidden only the amount must be
		// non-empty; while it is shown both name and amount are required.
		if (layoutUserName.getVisibility()!=View.VISIBLE) {
			if (TextUtils.isEdNull(edNumber)) {
				creat.setClickable(false);
				creat.setAlpha(0.5f);
			} else {
				creat.setClickable(true);
				creat.setAlpha(1f);
			}
		}else {
			if (TextUtils.isEdNull(edName) || TextUtils.isEdNull(edNumber)) {
				creat.setClickable(false);
				creat.setAlpha(0.5f);
			} else {
				creat.setClickable(true);
				creat.setAlpha(1f);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * These strings are both shown in the status label and compared against its text to decide the
	 * next state.
	 */
	public static final String STR_WSQ = "未收钱";
	public static final String STR_YSQ = "已收钱";
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		case R.id.wx_zz_random_name:
			// The returned value is used directly as an array index, so it must fall in
			// 0..length-1.
			int random = TextUtils.getRandom(Cansu.WXNames.length);
			edName.setText(Cansu.WXNames[random]);
			// Moves the cursor to the end of the inserted name so further typing appends to it.
			edName.setSelection(edName.length());
			break;
		case R.id.wx_zz_zzzt_layout:
			// Any label text other than STR_WSQ, including the startup STR_YSQ, switches to
			// STR_WSQ, so repeated taps alternate between the two.
			if (STR_WSQ.equals(tvZzzt.getText().toString())) {
				tvZzzt.setText(STR_YSQ);
			} else {
				tvZzzt.setText(STR_WSQ);
			}
			
			break;
		case R.id.wx_zz_zzsj_layout:
			new ZhuangTimeDialog(this, timeZzSureListener).show();
			break;
		case R.id.wx_zz_sqsj_layout:
			new ZhuangTimeDialog(this, timeSqSureListener).show();
			break;

		case R.id.wx_zz_creat:
			Intent intent = new Intent(this, CreatWxZzActivity.class);
			String number = TextUtils.getDacimals2(edNumber.getText().toString());
			// The name extra is only added for the non-wx_zz_zr direction, where the name row is
			// visible and afterTextChanged required it to be filled.
			if (radioZr.isChecked()) {
				intent.putExtra("area_wx_zziszr", true);
			} else {
				intent.putExtra("area_wx_zziszr", false);
				intent.putExtra("area_wx_zzname", edName.getText().toString());
			}
			intent.putExtra("area_wx_zznumber", number);
			intent.putExtra("area_wx_zzjyzt", tvZzzt.getText().toString());
			intent.putExtra("area_wx_zzzzsj", tvZzsj.getText().toString());
			intent.putExtra("area_wx_zzsqsj", tvSqsj.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxzz);
		
		setTop(R.string.main_str_area3_zhuanzhang, this);
		addAD("2537378");
		
		creat = (TextView) findViewById(R.id.wx_zz_creat);
		tvZzzt = (TextView) findViewById(R.id.wx_zz_zzzt);
		tvZzsj = (TextView) findViewById(R.id.wx_zz_zzsj);
		tvSqsj = (TextView) findViewById(R.id.wx_zz_sqsj);
		edNumber = (EditText) findViewById(R.id.wx_zz_number);
		edName = (EditText) findViewById(R.id.wx_zz_username);
		radioZr = (RadioButton) findViewById(R.id.wx_zz_zr);
		layoutUserName = (LinearLayout)findViewById(R.id.wx_zz_username_layout);
		radioLayout = (RadioGroup)findViewById(R.id.wx_zz_radiogroup);
		// Hidden at start, so afterTextChanged checks only the amount until wx_zz_zc is picked.
		layoutUserName.setVisibility(View.GONE);
		
		// One call feeds both time labels, so they start identical until either dialog changes
		// one.
		String time = TextUtils.getTimeStr();
		tvZzzt.setText(STR_YSQ);
		tvZzsj.setText(time);
		tvSqsj.setText(time);
		View zzztlayout = findViewById(R.id.wx_zz_zzzt_layout);
		zzztlayout.setOnClickListener(this);
		View zzsjlayout = findViewById(R.id.wx_zz_zzsj_layout);
		zzsjlayout.setOnClickListener(this);
		View sqsjlayout = findViewById(R.id.wx_zz_sqsj_layout);
		sqsjlayout.setOnClickListener(this);
		
		radioLayout.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				switch (id) {
				case R.id.wx_zz_zr:
					layoutUserName.setVisibility(View.GONE);
					// afterTextChanged ignores its argument; the call only re-evaluates the button
					// now that the name requirement has changed.
					afterTextChanged(edNumber.getText());
					break;
				case R.id.wx_zz_zc:
					layoutUserName.setVisibility(View.VISIBLE);
					afterTextChanged(edNumber.getText());
					break;

				default:
					break;
				}
				
			}
		});
		
		creat.setOnClickListener(this);
		edNumber.addTextChangedListener(this);
		edName.addTextChangedListener(this);
		findViewById(R.id.wx_zz_random_name).setOnClickListener(this);
		// Disabled until an edit makes afterTextChanged find the required fields filled.
		creat.setClickable(false);
		creat.setAlpha(0.5f);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
