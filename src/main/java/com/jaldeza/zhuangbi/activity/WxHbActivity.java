/*
 * Collects a red-packet amount, a message and a sender (a name plus a portrait), then opens
 * CreatWxHbActivity with them. The sender starts as a random entry from the Cansu name and
 * portrait tables and can be replaced through LxrAddActivity, whose result updates inform and the
 * views. The create button stays disabled and half transparent until afterTextChanged finds text
 * in the amount field.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxHbActivity;
import com.jaldeza.zhuangbi.base.ChangeLxrBaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.TextUtils;

@SuppressLint("NewApi")
public class WxHbActivity extends ChangeLxrBaseActivity implements
		TextWatcher, View.OnClickListener {

	/**
	 * Current sender; lxrUrl is the portrait value given to BitmapUtils.setIv and passed on to the
	 * next screens.
	 */
	LxrInform inform;
	TextView Creat;
	EditText edNumber;
	TextView tvName;
	EditText edText;

	int randoms;
	private ImageView portrait;

	private void findId() {
		edNumber = (EditText) findViewById(R.id.wx_hb_number);
		tvName = (TextView) findViewById(R.id.wx_hb_name);
		edText = (EditText) findViewById(R.id.wx_hb_text);
		Creat = (TextView) findViewById(R.id.wx_hb_creat);
		portrait = (ImageView) findViewById(R.id.wx_portrait_iv);
		edNumber.addTextChangedListener(this);
		findViewById(R.id.wx_tx_selecter).setOnClickListener(this);
		Creat.setOnClickListener(this);
		// Starts disabled and dimmed; afterTextChanged enables it once the amount field is
		// non-empty.
		Creat.setClickable(false);
		Creat.setAlpha(0.5f);
		
		inform = new LxrInform();
		// The name and the portrait come from the same random index, so they belong together.
		int random = TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
		inform.lxrName = Cansu.LxrNames[random];
		inform.lxrUrl = "" + random;
		
		this.tvName.setText("" + inform.lxrName);
		BitmapUtils.setIv(this.inform.lxrUrl, portrait, WxHbActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxhb);
		setTop(R.string.main_str_area3_hongbao, this);
		findId();
		// 添加广告
		addAD("2537378");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit of the amount field, so emptying the field disables the button
		// again.
		if (!TextUtils.isEdNull(edNumber)) {
			Creat.setClickable(true);
			Creat.setAlpha(1.f);
		} else {
			Creat.setClickable(false);
			Creat.setAlpha(0.5f);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		case R.id.wx_tx_selecter:
			// Sends the current name and portrait to LxrAddActivity so they can be edited.
			Intent intent = new Intent(this, LxrAddActivity.class);
			intent.putExtra("result_name", tvName.getText().toString());

			intent.putExtra("result_path", inform.lxrUrl);

			intent.putExtra("is_addlxr", true);
			intent.putExtra("is_change_lxr", true);
			// REQUEST_CODE_REVAMP_MY is handled in onActivityResult together with
			// REQUEST_CODE_CHANGE_MY.
			startActivityForResult(intent, REQUEST_CODE_REVAMP_MY);
			break;
		case R.id.wx_hb_creat:
			boolean creat = false;
			try {
				// Amounts up to 200 go ahead; for example, "150" opens the next screen, while
				// "250" only shows the toast. Text that fails to parse, such as ".", is not
				// blocked.
				Double amount = Double.parseDouble(edNumber.getText()
						.toString());
				if (amount <= 200) {
					creat = true;
				} else {
					creat = false;
					Toast.makeText(this, "红包金额不能超过200元", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				creat = true;
			}
			if (creat) {
				Intent intent2 = new Intent(this, CreatWxHbActivity.class);
				// The amount is formatted by TextUtils.getDacimals2 before it is sent.
				String number = TextUtils.getDacimals2(edNumber.getText()
						.toString());
				intent2.putExtra("name", tvName.getText().toString());
				intent2.putExtra("text", edText.getText().toString());
				intent2.putExtra("number", number);
				intent2.putExtra("ivurl", inform.lxrUrl);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty replies leave the current sender unchanged.
		if (RESULT_OK != resultCode || null == data) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_REVAMP_MY:
		case REQUEST_CODE_CHANGE_MY:
			inform.lxrName = data.getStringExtra("result_name");
			// The shown name is only replaced when the reply carries one, while the portrait value
			// is always taken from the reply.
			if (inform.lxrName != null) {
				tvName.setText(inform.lxrName);
			}
			inform.lxrUrl = data.getStringExtra("result_path");
			BitmapUtils.setIv(this.inform.lxrUrl, portrait,
					this);
			break;
		}
	}
}
