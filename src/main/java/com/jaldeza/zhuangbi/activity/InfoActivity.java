/*
 * Edits the two chat participants and the chat background, then hands the edits back to the screen
 * that opened it. findId reads the starting values from the launching Intent and DataUtils and
 * fills the views. Taps open LxrAddActivity for either participant or a BackPictureDialog for the
 * background, and onActivityResult writes each returned name and picture into the views, the
 * fields and DataUtils. The fields ivMyUrl, ivOpUrl and useBackUrl carry the current pictures
 * between these steps. goHome, reached from the back key or the back button, saves them again and
 * returns them with result code 6.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.BackPictureDialog;
import com.jaldeza.zhuangbi.listener.GetPicture;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;

@SuppressLint("SimpleDateFormat")
public class InfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivMyself;
	private ImageView ivOpposite;
	private ImageView ivBack;
	private String useBackUrl;
	public final static int START_ALBUM_REQUESTCODE = 1;

	private View btnBack;
	private View btnMyselfIv;
	private View btnOppositeIv;
	private View btnBackIv;

	private TextView tvOppsiteName;
	private TextView tvMyselfName;

	/**
	 * Request codes route onActivityResult: 20 and 23 share the own-side branch, 21 and 24 share
	 * the opposite-side branch, and 22 is the background picker.
	 */
	private final static int REQUEST_CODE_REVAMP_MY = 20;// 修改自己部位
															// 返回结果（昵称，头像）
	private final static int REQUEST_CODE_REVAMP_OP = 21;

	private final static int REQUEST_CODE_BACK = 22;
	private final static int REQUEST_CODE_CHANGE_MY = 23;
	private final static int REQUEST_CODE_CHANGE_OP = 24;

	/**
	 * These are the current portrait sources, shared by findId, both picker launches,
	 * onActivityResult and goHome; they start as Intent extras and are replaced whenever
	 * LxrAddActivity returns.
	 */
	private String ivMyUrl;
	private String ivOpUrl;

	private void findId() {
		ivMyself = (ImageView) findViewById(R.id.inform_iv_myself);
		ivOpposite = (ImageView) findViewById(R.id.inform_iv_opposite);
		ivBack = (ImageView) findViewById(R.id.inform_iv_back);
		tvOppsiteName = (TextView) findViewById(R.id.inform_tv_opposite);
		tvMyselfName = (TextView) findViewById(R.id.inform_tv_myself);

		btnBack = findViewById(R.id.inform_btn_back);
		btnMyselfIv = findViewById(R.id.inform_btn_myself_iv);
		btnOppositeIv = findViewById(R.id.inform_btn_opposite_iv);
		btnBackIv = findViewById(R.id.inform_btn_back_iv);

		btnBack.setOnClickListener(this);
		btnMyselfIv.setOnClickListener(this);
		btnOppositeIv.setOnClickListener(this);
		btnBackIv.setOnClickListener(this);

		// 获取之前的数据
		Intent intent = getIntent();
		useBackUrl = intent.getStringExtra("field_back");

		String opName = intent.getStringExtra("field_name");

		String MyName = DataUtils.getChatMyName(this);

		// The background is only drawn when the extra holds text; otherwise ivBack keeps the
		// layout's own image.
		if(useBackUrl!=null&&useBackUrl.length()>0)
			GlobApp.setImage(useBackUrl, ivBack);
		
		ivMyUrl = intent.getStringExtra("field_name_my_url");
		ivOpUrl = intent.getStringExtra("field_name_op_url");

		// A missing or empty picture extra becomes "0", which LxrAddActivity's setLXR later parses
		// as index 0 of Cansu.LxrPortraitIDs when this side is edited.
		if (TextUtils.isEmpty(ivOpUrl)) {
			ivOpUrl = "0";
		}
		if (TextUtils.isEmpty(ivMyUrl)) {
			ivMyUrl = "0";
		}
		// An empty opposite name from the Intent falls back to the first entry of Cansu.LxrNames;
		// the saved own name gets the same fallback just below.
		if (TextUtils.isEmpty(opName)) {
			opName = Cansu.LxrNames[0];
			LxrInform inform = new LxrInform();
			inform.lxrName = opName;
			inform.lxrUrl = ivOpUrl;

		}
		if (TextUtils.isEmpty(MyName)) {
			MyName = Cansu.LxrNames[0];
			LxrInform inform = new LxrInform();
			inform.lxrName = MyName;
			inform.lxrUrl = ivMyUrl;
		}

		// 设置名字
		tvMyselfName.setText(MyName);
		tvOppsiteName.setText(opName);

		// 设置头像
		BitmapUtils.setIv(ivMyUrl, ivMyself, this);
		BitmapUtils.setIv(ivOpUrl, ivOpposite, this);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		findId();
	}

	/**
	 * 返回主页 重写返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always goes through goHome, so the edits are saved and returned instead of
		// being dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
		}
		return false;
	}

	/**
	 * 自己要传到上个页面的参数 头像url 背景url 昵称
	 */

	private void goHome() {

		// Values go to DataUtils as well as into the result Intent, so they outlive this result.
		DataUtils.setMyselfUrl(InfoActivity.this, ivMyUrl);
		DataUtils.setOppositefUrl(InfoActivity.this, ivOpUrl);
		DataUtils.setChatBack(InfoActivity.this, useBackUrl);
		DataUtils.setChatName(InfoActivity.this, tvOppsiteName.getText()
				.toString());

		Intent intent = new Intent();
		intent.putExtra("field_name_my_url", ivMyUrl);
		intent.putExtra("field_name_op_url", ivOpUrl);
		intent.putExtra("field_back", useBackUrl);
		intent.putExtra("field_name", tvOppsiteName.getText().toString());
		// The caller has to match result code 6; RESULT_OK is not used here.
		setResult(6, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, including LxrAddActivity closed without confirming, leaves every
		// field unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (null != data) {
			String path = null;
			String name = null;
			switch (requestCode) {
			case REQUEST_CODE_REVAMP_MY:// 自己的信息
			case REQUEST_CODE_CHANGE_MY:// 自己的信息
				// 修改界面显示
				name = data.getStringExtra(LxrAddActivity.RESULT_NAME);
				if (name != null)
					tvMyselfName.setText(name);

				path = data.getStringExtra(LxrAddActivity.RESULT_PATH);

				// 更新保存的数据
				ivMyUrl = path;
				DataUtils.setChatMyName(this, name);
				DataUtils.setMyselfUrl(this, path);
				BitmapUtils.setIv(path, ivMyself, this);

				break;
			case REQUEST_CODE_REVAMP_OP:// 对方的信息
			case REQUEST_CODE_CHANGE_OP:// 对方的信息
				// 修改界面显示
				name = data.getStringExtra(LxrAddActivity.RESULT_NAME);
				if (name != null)
					tvOppsiteName.setText(name);

				path = data.getStringExtra(LxrAddActivity.RESULT_PATH);

				// 更新保存的数据
				ivOpUrl = path;
				DataUtils.setChatName(this, name);
				DataUtils.setOppositefUrl(this, path);
				BitmapUtils.setIv(path, ivOpposite, this);
				break;
			case REQUEST_CODE_BACK:
				// The album answers under the extra "path"; an empty or missing value still
				// replaces useBackUrl but leaves the current image on screen.
				useBackUrl = data.getStringExtra("path");
				if (useBackUrl != null && !"".equals(useBackUrl)) {
					GlobApp.setImage(useBackUrl, ivBack);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inform_btn_back:
			goHome();
			break;
		case R.id.inform_btn_myself_iv:
			// The current label and picture are sent so LxrAddActivity opens pre-filled; its
			// answer comes back under REQUEST_CODE_REVAMP_MY.
			Intent intentMy = new Intent(this, LxrAddActivity.class);
			intentMy.putExtra(LxrAddActivity.RESULT_NAME, tvMyselfName.getText()
					.toString());
			intentMy.putExtra(LxrAddActivity.RESULT_PATH, ivMyUrl);
			intentMy.putExtra(LxrAddActivity.FLAG_ADD_LXR, true);
			intentMy.putExtra(LxrAddActivity.FLAG_CHANGE_LXR, true);
			startActivityForResult(intentMy, REQUEST_CODE_REVAMP_MY);
			break;
		case R.id.inform_btn_opposite_iv:
			Intent intentOp = new Intent(this, LxrAddActivity.class);
			intentOp.putExtra(LxrAddActivity.RESULT_NAME, tvOppsiteName
					.getText().toString());
			intentOp.putExtra(LxrAddActivity.RESULT_PATH, ivOpUrl);
			intentOp.putExtra(LxrAddActivity.FLAG_ADD_LXR, true);
			intentOp.putExtra(LxrAddActivity.FLAG_CHANGE_LXR, true);
			startActivityForResult(intentOp, REQUEST_CODE_REVAMP_OP);
			break;
		case R.id.inform_btn_back_iv:
			// Through GetPicture the dialog offers two sources: the album, answered in
			// onActivityResult as REQUEST_CODE_BACK, or a random background.
			new BackPictureDialog(this, new GetPicture() {

				@Override
				public void fromAlbum() {
					Intent intent = new Intent(InfoActivity.this,
							AlbumActivity.class);
					startActivityForResult(intent, REQUEST_CODE_BACK);
				}

				@Override
				public void fromRandom() {
					// 随机背景
					useBackUrl = "";
					GlobApp.setImage(useBackUrl, ivBack);

				}
			}).show();
			break;
		}
	}

}
