/*
 * Collects the inputs for a QQ red-packet screen and passes them to CreatQqHbActivity. onCreate
 * fills both sides with a random contact from DataUtils, sets a default time and keeps the create
 * button disabled; the TextWatcher enables it once the amount field has text. Tapping a portrait
 * opens LxrAddActivity, and onActivityResult writes the returned name and picture into informMy or
 * informOp and into the views. On create, the names, pictures, amount, greeting and time are
 * packed as Intent extras.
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

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatQqHbActivity;
import com.jaldeza.zhuangbi.base.ChangeLxrBaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.QqHbTimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.TextUtils;

@SuppressLint("NewApi")
public class QqHbActivity extends ChangeLxrBaseActivity implements TextWatcher,
		View.OnClickListener {

	TextView tvMyName;
	TextView tvOpName;
	EditText edNumber;
	EditText edText;

	ImageView myIv;
	ImageView opIv;
	TextView tvTime;

	TextView creat;// 生成

	/**
	 * These two objects are the shared state: onCreate fills them, onActivityResult overwrites
	 * their fields in place, and the create button reads their lxrUrl values.
	 */
	LxrInform informMy;// 获取生成界面以及回传 界面的结果
	LxrInform informOp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqhb);
		setTop(R.string.string_qqhb,this);

		findViewById(R.id.qq_mytx_selecter).setOnClickListener(this);
		findViewById(R.id.qq_op_tx_layout).setOnClickListener(this);
		findViewById(R.id.qq_hb_time).setOnClickListener(this);
		tvMyName = (TextView) findViewById(R.id.qq_my_name);
		tvOpName = (TextView) findViewById(R.id.qq_op_name);
		edNumber = (EditText) findViewById(R.id.qq_hb_number);
		edText = (EditText) findViewById(R.id.qq_hb_text);
		edNumber.addTextChangedListener(this);
		edText.addTextChangedListener(this);
		myIv = (ImageView) findViewById(R.id.qq_my_portrait_iv);
		opIv = (ImageView) findViewById(R.id.qq_op_iv);
		tvTime = (TextView) findViewById(R.id.qq_hb_time_text);
		creat = (TextView) findViewById(R.id.qq_hb_creat);
		creat.setOnClickListener(this);
		// The button starts dimmed and unclickable; afterTextChanged is the only place that
		// enables it.
		creat.setClickable(false);
		creat.setAlpha(0.5f);

		// 设置默认时间
		String time = TextUtils.getTimeQQHB();
		tvTime.setText(time);

		// 设置默认头像 昵称
		informMy = DataUtils.getRandomLxr();
		informOp = DataUtils.getRandomLxr();

		BitmapUtils.setIv(informMy.lxrUrl, myIv, this);
		BitmapUtils.setIv(informOp.lxrUrl, opIv, this);

		tvMyName.setText("" + informMy.lxrName);
		tvOpName.setText("" + informOp.lxrName);
		addAD("2537378");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		case R.id.qq_hb_creat:
			// 跳转到 生成红包界面 带入 昵称 头像 红包数目 祝福语 时间
			Intent intent = new Intent(this, CreatQqHbActivity.class);

			String myName = tvMyName.getText().toString();
			String opName = tvOpName.getText().toString();

			// The amount passes through getDacimals2 first, so CreatQqHbActivity receives that
			// string rather than the raw field text.
			String number = TextUtils.getDacimals2(edNumber.getText()
					.toString());
			String text = edText.getText().toString();
			// A blank greeting is replaced by the default 恭喜发财.
			if (TextUtils.isNull(text)) {
				text = "恭喜发财";
			}
			String time = tvTime.getText().toString();

			// The sides cross over here: the opposite's picture and name go under the myself keys,
			// and the own ones go under the opposite keys.
			intent.putExtra(FILED_INFORM_MYSELF, informOp.lxrUrl);
			intent.putExtra(FILED_INFORM_OPPOSITE, informMy.lxrUrl);

			intent.putExtra("area_qq_qqhbmyname", opName);
			intent.putExtra("area_qq_qqhbopname", myName);
			intent.putExtra("area_qq_qqhbnumber", number);
			intent.putExtra("area_qq_qqhbtext", text);
			intent.putExtra("area_qq_qqhbtime", time);

			startActivity(intent);
			break;
		case R.id.qq_mytx_selecter:
			Intent intentMy = new Intent(this, LxrAddActivity.class);
			intentMy.putExtra(LxrAddActivity.RESULT_NAME, tvMyName.getText()
					.toString());
			intentMy.putExtra(LxrAddActivity.RESULT_PATH, informMy.lxrUrl);
			intentMy.putExtra(LxrAddActivity.FLAG_ADD_LXR, true);
			intentMy.putExtra(LxrAddActivity.FLAG_CHANGE_LXR, true);
			// The request codes REQUEST_CODE_REVAMP_MY and REQUEST_CODE_REVAMP_OP must match the
			// cases in onActivityResult, which also accepts REQUEST_CODE_CHANGE_MY and
			// REQUEST_CODE_CHANGE_OP.
			startActivityForResult(intentMy, REQUEST_CODE_REVAMP_MY);
			break;
		case R.id.qq_op_tx_layout:
			Intent intentOp = new Intent(this, LxrAddActivity.class);
			intentOp.putExtra(LxrAddActivity.RESULT_NAME, tvOpName.getText()
					.toString());
			intentOp.putExtra(LxrAddActivity.RESULT_PATH, informOp.lxrUrl);
			intentOp.putExtra(LxrAddActivity.FLAG_ADD_LXR, true);
			intentOp.putExtra(LxrAddActivity.FLAG_CHANGE_LXR, true);
			startActivityForResult(intentOp, REQUEST_CODE_REVAMP_OP);
			break;
		case R.id.qq_hb_time:
			QqHbTimeDialog dialog = new QqHbTimeDialog(this,
					new TimeSureListener() {

						@Override
						public void sureTime(String time, String my, String op) {
							tvTime.setText(time);
						}
					});
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		if (null != data) {
			switch (requestCode) {
			case REQUEST_CODE_REVAMP_MY:// 自己的信息
			case REQUEST_CODE_CHANGE_MY:// 自己的信息
				// The name is stored even when null, while the label only changes for a non-null
				// name; the opposite branch follows the same order.
				informMy.lxrName = data.getStringExtra(LxrAddActivity.RESULT_NAME);
				if (informMy.lxrName != null)
					tvMyName.setText(informMy.lxrName);
				// lxrUrl takes whatever path LxrAddActivity returned, so the next create sends
				// that picture.
				informMy.lxrUrl = data.getStringExtra(LxrAddActivity.RESULT_PATH);
				BitmapUtils.setIv(informMy.lxrUrl, myIv, this);

				break;
			case REQUEST_CODE_REVAMP_OP:// 对方的信息
			case REQUEST_CODE_CHANGE_OP:// 对方的信息
				// 修改界面显示
			
				informOp.lxrName = data.getStringExtra(LxrAddActivity.RESULT_NAME);
				if (informOp.lxrName != null)
					tvOpName.setText(informOp.lxrName);
				informOp.lxrUrl = data.getStringExtra(LxrAddActivity.RESULT_PATH);
				BitmapUtils.setIv(informOp.lxrUrl, opIv, this);
				break;

			default:
				break;
			}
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
	public void afterTextChanged(Editable s) {
		// Both fields report here, but only the amount decides: an empty amount dims and disables
		// create, and any text enables it. The greeting may stay empty because onClick supplies a
		// default.
		if (TextUtils.isEdNull(edNumber)) {
			creat.setClickable(false);
			creat.setAlpha(0.5f);
		} else {
			creat.setClickable(true);
			creat.setAlpha(1f);
		}
	}

	/**
	 * This public wrapper lets other code start a picker whose answer arrives in this activity's
	 * onActivityResult.
	 */
	public void startGetPicture(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	/**
	 * These are the Intent keys under which onClick sends the two portrait pictures.
	 */
	public static final String FILED_INFORM_MYSELF = "filed_inform_myself";
	public static final String FILED_INFORM_OPPOSITE = "filed_inform_opposite";
}
