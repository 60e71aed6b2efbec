/*
 * Lets the user set a contact's name and portrait and returns both to the caller. onCreate takes
 * the starting name and picture from RESULT_NAME and RESULT_PATH and shows them through setLXR.
 * The picture can then come from a random portrait, or from AlbumActivity followed by
 * ClipImageActivity; the name can come from a random pick or from SelectNameDialog. imgPath holds
 * the chosen picture throughout, and lxr_btn_add returns it with the name under the same two keys
 * and RESULT_OK.
 */
package com.jaldeza.zhuangbi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.SelectNameDialog;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;

/****
 * 添加联系人界面(修改界面)
 ******/

public class LxrAddActivity extends BaseActivity implements View.OnClickListener {

	public static final String FLAG_ADD_LXR = "is_addlxr";
	public static final String FLAG_CHANGE_LXR = "is_change_lxr";

	private ImageView iv;
	private TextView nameTv;
	/**
	 * Holds either a portrait index in string form, such as "3", or a file path; setLXR tells the
	 * two apart by trying to parse it as an integer.
	 */
	private String imgPath = "";
	public static final String RESULT_NAME = "result_name";
	public static final String RESULT_PATH = "result_path";

	private LxrInform lxrInform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_lxr);
		findViewById(R.id.lxr_random_iv).setOnClickListener(this);
		findViewById(R.id.lxr_random_tv).setOnClickListener(this);
		findViewById(R.id.lxr_btn_add).setOnClickListener(this);
		findViewById(R.id.lxr_add_iv_layout).setOnClickListener(this);
		findViewById(R.id.lxr_add_name_layout).setOnClickListener(this);
		nameTv = (TextView) findViewById(R.id.lxr_add_name);
		iv = (ImageView) findViewById(R.id.lxr_add_iv);

		imgPath = getIntent().getStringExtra(RESULT_PATH);

		String name = getIntent().getStringExtra(RESULT_NAME);

		setTop("修改角色",this);

		lxrInform = new LxrInform();
		lxrInform.lxrName = name;
		lxrInform.lxrUrl = getIntent().getStringExtra(RESULT_PATH);
		setLXR(lxrInform);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing without setResult reports RESULT_CANCELED, which makes the callers skip their
		// result handling.
		case R.id.go_home:
			finish();
			break;
		case R.id.lxr_btn_add:
			// An empty name blocks the result and shows a toast. The picture has no such check, so
			// imgPath may still be the value received in onCreate.
			if (nameTv != null && nameTv.getText().length() > 0) {
				Intent intent = new Intent();
				intent.putExtra(RESULT_PATH, imgPath);
				intent.putExtra(RESULT_NAME, nameTv.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lxr_random_iv:
			// Concatenating with "" turns the random portrait value into the string form that
			// imgPath keeps.
			imgPath = "" + DataUtils.getRandomPortrait();
			BitmapUtils.setIv(imgPath, iv, this);
			break;
		case R.id.lxr_random_tv:
			String name = DataUtils.getRandomName();
			if (!TextUtils.isEmpty(name))
				nameTv.setText(name);
			break;
		case R.id.lxr_add_iv_layout:// 头像
			// The album result arrives as RESULT_CODE_IV and is passed on to cropping before
			// imgPath changes.
			startGetPicture(new Intent(LxrAddActivity.this, AlbumActivity.class), RESULT_CODE_IV);
			break;
		case R.id.lxr_add_name_layout:// 修改名字
			new SelectNameDialog(this, listenerName).show();
			break;
		default:
			break;
		}
	}

	public static final int RESULT_CODE_IV = 13;
	public static final int RESULT_CODE_CROP = 14;

	DialogEnsureListener listenerName = new DialogEnsureListener() {
		@Override
		public void ensure(String name) {
			nameTv.setText(name);
		}
	};

	public void startGetPicture(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	private void startCropImageActivity(String path, int num) {
		ClipImageActivity.startActivity(this, path, RESULT_CODE_CROP, num);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case RESULT_CODE_IV:// 相册
			// The picked file's path goes to ClipImageActivity with 7 as its extra argument; the
			// crop answers as RESULT_CODE_CROP.
			startCropImageActivity(data.getStringExtra("path"), 7);
			break;
		case RESULT_CODE_CROP:// 剪裁
			if (data != null) {
				// After cropping, imgPath takes the "crop_image" extra, while the preview shows
				// the bitmap held by GlobApp.getBmLxr.
				imgPath = data.getStringExtra("crop_image");
				iv.setImageBitmap(GlobApp.getBmLxr());

			}
			break;
		default:
			break;
		}
	}

	/*** 设置联系人 ****/

	private void setLXR(LxrInform lxr) {

		if (!TextUtils.isEmpty(lxr.lxrName)) {
			nameTv.setText(lxr.lxrName);
		}
		try {
			// Integer.parseInt picks the case: "2" shows Cansu.LxrPortraitIDs[2] when the array is
			// long enough, while "-1" or an index past the end sets nothing. A null, empty or
			// non-numeric value throws and is handled below.
			int idIv = Integer.parseInt(imgPath);
			if (idIv >= 0 && idIv < Cansu.LxrPortraitIDs.length) {
				iv.setImageResource(Cansu.LxrPortraitIDs[idIv]);
			}
		} catch (Exception e) {
			// Null or empty falls back to the img_10000 drawable; any other text, such as a file
			// path, is loaded through GlobApp.setImage.
			if (TextUtils.isEmpty(imgPath)) {
				iv.setImageResource(R.drawable.img_10000);
			} else {
				GlobApp.setImage(imgPath, iv);
			}
		}

	}
}
