/*
 * Collects the inputs for a payment-app transfer record and passes them to CreatZfbZzActivity as
 * intent extras. findId wires the views, fills in a default time, funding source and status, and
 * loads a random contact whose name and portrait fill the header. The three EditTexts share this
 * activity as their TextWatcher, so the create button is enabled only while both account and
 * amount have content. Clicks toggle the two-state labels, open a time dialog or a contact editor,
 * or pack every field into the next screen's intent. onActivityResult writes an edited contact
 * back into the shared inform object.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatZfbZzActivity;
import com.jaldeza.zhuangbi.base.ChangeLxrBaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.ZhuangTimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.TextUtils;

@SuppressLint("NewApi") public class ZfbZzActivity extends ChangeLxrBaseActivity implements TextWatcher, View.OnClickListener {
	ImageView ivPortrait;
	EditText edAccounts;
	EditText edNumber;
	EditText edLy;
	TextView tvFcmx, tvCjsj, tvJyzt, creat,tvUserName;
	RadioButton isZr;
	/**
	 * These strings are both the displayed text and the state that the onClick toggles compare
	 * with equals(), so editing one changes what the toggle matches.
	 */
	private static final String FCMX_ZHYE = "余额";
	private static final String FCMX_YEB = "余额宝";
	private static final String JTZT_JYCG = "交易成功";
	private static final String JTZT_CLZ = "处理中";
	/**
	 * Random contact from DataUtils. Its lxrUrl is the portrait path sent to both LxrAddActivity
	 * and the create screen, and onActivityResult overwrites its fields.
	 */
	LxrInform inform;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfbzz);
		setTop(R.string.main_str_area4_zhuanzhang, this);
		findId();
		addAD("2537378");
	}

	private void findId() {
		ivPortrait = (ImageView) findViewById(R.id.zfb_zz_portrait_iv);
		tvUserName = (TextView) findViewById(R.id.zfb_zz_ed_userName);
		edAccounts = (EditText) findViewById(R.id.zfb_zz_ed_accounts);
		edNumber = (EditText) findViewById(R.id.zfb_zz_ed_number);
		edLy = (EditText) findViewById(R.id.zfb_zz_ed_ly);
		tvFcmx = (TextView) findViewById(R.id.zfb_zz_fcmx);
		tvCjsj = (TextView) findViewById(R.id.zfb_zz_cjsj);
		tvJyzt = (TextView) findViewById(R.id.zfb_zz_jyzt);
		isZr = (RadioButton) findViewById(R.id.zfb_zz_zr);
		creat = (TextView) findViewById(R.id.zfb_zz_creat);
		creat.setOnClickListener(this);
		findViewById(R.id.zfb_tx_selecter).setOnClickListener(this);
		findViewById(R.id.zfb_zz_change_accounts).setOnClickListener(this);
		findViewById(R.id.zfb_zz_fcmx_layout).setOnClickListener(this);
		findViewById(R.id.zfb_zz_cjsj_layout).setOnClickListener(this);
		findViewById(R.id.zfb_zz_jyzt_layout).setOnClickListener(this);
		// The button starts dimmed and unclickable because the fields start empty.
		// afterTextChanged is the only place that enables it.
		creat.setAlpha(0.5f);
		creat.setClickable(false);
		
		String timeStr = TextUtils.getTimeStr();
		tvCjsj.setText(timeStr);
		tvFcmx.setText(FCMX_ZHYE);
		tvJyzt.setText(JTZT_JYCG);
		edAccounts.addTextChangedListener(this);
		edNumber.addTextChangedListener(this);
		edLy.addTextChangedListener(this);
		// inform must be set here, before any click or result arrives, because onClick and
		// onActivityResult dereference it without a null check.
		inform = DataUtils.getRandomLxr();
		tvUserName.setText(inform.lxrName+"");
		BitmapUtils.setIv(inform.lxrUrl,ivPortrait,this);
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Runs after an edit in any of the three watched fields. edLy is watched but not tested, so
	 * the message field never changes the button state. Emptiness is whatever TextUtils.isEdNull
	 * decides.
	 */
	@Override public void afterTextChanged(Editable s) {
		if (!TextUtils.isEdNull(edAccounts) && !TextUtils.isEdNull(edNumber)) {
			creat.setAlpha(1.0f);
			creat.setClickable(true);
		} else {
			creat.setAlpha(0.5f);
			creat.setClickable(false);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			// REQUEST_CODE_REVAMP_MY is the one zfb_tx_selecter starts; REQUEST_CODE_CHANGE_MY is
			// handled identically.
			case REQUEST_CODE_REVAMP_MY:
			case REQUEST_CODE_CHANGE_MY:
				// The name field is overwritten even when the extra is null, but the label only
				// changes for a non-null name, so the old text stays on screen in that case.
				inform.lxrName = data.getStringExtra("result_name");
				if (inform.lxrName != null)
					tvUserName.setText(inform.lxrName);
				// The path is replaced and reloaded unconditionally, including when the extra is
				// absent.
				inform.lxrUrl = data.getStringExtra("result_path");
				BitmapUtils.setIv(inform.lxrUrl,ivPortrait,this);
				break;
			}

		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		case R.id.zfb_tx_selecter:
			Intent lxrAdd = new Intent(ZfbZzActivity.this, LxrAddActivity.class);
			lxrAdd.putExtra("result_name", tvUserName.getText().toString());
			lxrAdd.putExtra("result_path", inform.lxrUrl);
			lxrAdd.putExtra("is_addlxr", true);
			lxrAdd.putExtra("is_change_lxr", true);
			startActivityForResult(lxrAdd, REQUEST_CODE_REVAMP_MY);
			break;
		case R.id.zfb_zz_change_accounts:
			// Picks an index from 0 to length-1: Math.random() is in [0,1), so with 5 entries and
			// 0.73 the value is 3.65, which is cut to 3. Moving the selection to the end puts the
			// cursor after the inserted text.
			edAccounts.setText(Cansu.UserMails[(int) (Math.random() * Cansu.UserMails.length)]);
			edAccounts.setSelection(edAccounts.length());
			break;
		case R.id.zfb_zz_fcmx_layout:
			// Two-state toggle. Any text other than FCMX_ZHYE switches back to FCMX_ZHYE.
			if (FCMX_ZHYE.equals(tvFcmx.getText().toString()))
				tvFcmx.setText(FCMX_YEB);
			else
				tvFcmx.setText(FCMX_ZHYE);
			break;
		case R.id.zfb_zz_cjsj_layout:
			// The chosen date and time come back through timeSureListener, which rewrites tvCjsj.
			new ZhuangTimeDialog(this, timeSureListener).show();
			break;
		case R.id.zfb_zz_jyzt_layout:
			if (JTZT_JYCG.equals(tvJyzt.getText().toString()))
				tvJyzt.setText(JTZT_CLZ);
			else
				tvJyzt.setText(JTZT_JYCG);
			break;
		case R.id.zfb_zz_creat:
			Intent creatZz = new Intent(this, CreatZfbZzActivity.class);
			String money = edNumber.getText().toString();
			// The amount is normalized by TextUtils.getDacimals2, and only that result is
			// forwarded.
			money = TextUtils.getDacimals2(money);
			// The extra is the inverse of the radio button: checking isZr sends false.
			if ( isZr.isChecked())
				creatZz.putExtra("area_zfb_isz", false);
			else
				creatZz.putExtra("area_zfb_isz", true);
			creatZz.putExtra("area_zfb_username", tvUserName.getText().toString());
			creatZz.putExtra("area_sfb_usermail", edAccounts.getText().toString());
			creatZz.putExtra("area_zfb_ivurl", inform.lxrUrl);
			creatZz.putExtra("area_sfb_number", money);
			creatZz.putExtra("area_sfb_liyou", ""+edLy.getText().toString());
			creatZz.putExtra("area_sfb_fcmx", tvFcmx.getText().toString());
			creatZz.putExtra("area_sfb_cjsj", tvCjsj.getText().toString());
			creatZz.putExtra("area_sfb_jyzt", tvJyzt.getText().toString());
			startActivity(creatZz);
			break;
		}
	}

	/**
	 * Created with the instance, before onCreate. It joins the parts as "date hour:minute", so
	 * hour "9" and minute "05" give "<date> 9:05"; any zero padding has to come from the dialog.
	 */
	TimeSureListener timeSureListener = new TimeSureListener() {
		@Override public void sureTime(String data, String hour, String minute) {
			tvCjsj.setText(data + " " + hour + ":" + minute);
		}
	};
}
