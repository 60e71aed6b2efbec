/*
 * Collects a bank name, card tail digits, an amount and an on/off toggle for a withdrawal screen,
 * then passes them as extras to CreatWxTxActivity. onCreate binds the views, shows
 * Cansu.WxYingHangs[1] as the default bank, and starts the create button disabled at half alpha.
 * Both edit fields report to afterTextChanged, which enables the button only while neither field
 * is empty according to TextUtils.isEdNull. Tapping the bank row opens a YinghangDialog whose
 * callback writes the chosen name into tvYh. Tapping create builds the extras from the current
 * view contents.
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
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxTxActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.dialog.YinghangDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.TextUtils;
import com.jaldeza.zhuangbi.view.ToggleButton;

@SuppressLint("NewApi")
public class WxTxActivity extends BaseActivity implements TextWatcher,
		OnClickListener {

	ToggleButton toggle;
	TextView tvYh;
	EditText edTxje;
	EditText edYhkwh;
	TextView creat;

	/**
	 * Only the first argument of sureTime is used here; the hour and minute values the listener
	 * type carries are ignored.
	 */
	private TimeSureListener timeSureListener = new TimeSureListener() {
		
		@Override
		public void sureTime(String bankName, String hour, String min) {
			tvYh.setText(bankName);
		}
	};

	@Override
	public void afterTextChanged(Editable editable) {

		// This activity watches both fields, so this runs after an edit in either one. It
		// re-checks both fields rather than the one that changed, which is why the Editable
		// argument is unused.
		if (TextUtils.isEdNull(edYhkwh) || TextUtils.isEdNull(edTxje)) {
			// A clickable flag of false and an alpha of 0.5 together form the disabled state;
			// onCreate sets the same pair at startup.
			creat.setClickable(false);
			creat.setAlpha(0.5f);
		} else {
			creat.setClickable(true);
			creat.setAlpha(1f);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx_tx_yx_layout:
			new YinghangDialog(this, timeSureListener, Cansu.WxYingHangs).show();

			break;
		case R.id.go_home:
			finish();
			break;
		case R.id.wx_tx_creat:
			Intent intent = new Intent(this, CreatWxTxActivity.class);
			// Bank name and tail digits travel as one string, for example "X" and "1234" become "X
			// 尾号1234".
			String yhkwh = tvYh.getText().toString() + " 尾号"+edYhkwh.getText().toString();
			// The amount is passed through TextUtils.getDacimals2 before it is sent, so the
			// receiver gets that normalized form rather than the raw input.
			String txje = TextUtils.getDacimals2(edTxje.getText().toString());
			intent.putExtra("area_wx_yhcwh", yhkwh);
			intent.putExtra("area_wx_txje", txje);
			intent.putExtra("area_wx_txsf", toggle.isToggleOn());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxtx);
		setTop(R.string.main_str_area3_tixian, this);
		tvYh = (TextView) findViewById(R.id.wx_tx_yx);
		// Index 1 is read directly, so Cansu.WxYingHangs must hold at least two entries or this
		// throws at startup.
		tvYh.setText(Cansu.WxYingHangs[1]);
		edTxje = (EditText) findViewById(R.id.wx_tx_txje);
		edYhkwh = (EditText) findViewById(R.id.wx_tx_yhkwh);
		creat = (TextView) findViewById(R.id.wx_tx_creat);
		
		View yhlayout = findViewById(R.id.wx_tx_yx_layout);
		yhlayout.setOnClickListener(this);
		
		toggle = (ToggleButton) findViewById(R.id.wx_tx_toggle);
		
		edTxje.addTextChangedListener(this);
		edYhkwh.addTextChangedListener(this);
		
		creat.setOnClickListener(this);
		// The button starts disabled because both watched fields start empty, and no text change
		// has yet run afterTextChanged.
		creat.setClickable(false);
		creat.setAlpha(0.5f);
		
		addAD("2537378");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
