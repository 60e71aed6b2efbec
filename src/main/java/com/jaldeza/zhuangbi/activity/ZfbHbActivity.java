/*
 * Collects a display name, portrait, amount and message and forwards them to CreatZfbHbActivity.
 * findId runs from onCreate after setContentView. It binds the views, seeds the name and portrait
 * from a random contact returned by DataUtils.getRandomLxr, and disables the create button. The
 * contact selector opens LxrAddActivity for a result with the current name and image path.
 * onActivityResult writes the returned values back into the shared inform object and refreshes the
 * views. Only the amount field decides whether create is enabled; the message may stay empty.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatZfbHbActivity;
import com.jaldeza.zhuangbi.base.ChangeLxrBaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.utils.BitmapUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZfbHbActivity extends ChangeLxrBaseActivity implements TextWatcher,
		OnClickListener{

	TextView creatView;
	TextView title;
	TextView tvName;
	EditText edText;
	EditText edNumber;
	LxrInform inform;
	private ImageView portrait;

	private void findId() {
		String appName = getResources().getString(R.string.zfb_str_title);
		title = (TextView) findViewById(R.id.normal_top_title);
		title.setText(appName);

		portrait = (ImageView) findViewById(R.id.zfb_portrait_iv);
		creatView = (TextView) findViewById(R.id.zfb_hb_creat);
		tvName = (TextView) findViewById(R.id.zfb_hb_name);
		edText = (EditText) findViewById(R.id.zfb_hb_text);
		edNumber = (EditText) findViewById(R.id.zfb_hb_number);
		
		edText.addTextChangedListener(this);
		edNumber.addTextChangedListener(this);
		findViewById(R.id.go_home).setOnClickListener(this);
		findViewById(R.id.zfb_tx_selecter).setOnClickListener(this);
		creatView.setOnClickListener(this);
		creatView.setClickable(false);
		creatView.setAlpha(0.5f);
		
		inform = DataUtils.getRandomLxr();
		// String concatenation turns a null name into the text "null" instead of throwing.
		tvName.setText(""+inform.lxrName);
		BitmapUtils.setIv(inform.lxrUrl, portrait, this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			// REQUEST_CODE_REVAMP_MY and REQUEST_CODE_CHANGE_MY share one path; this class itself
			// only starts REQUEST_CODE_REVAMP_MY.
			case REQUEST_CODE_REVAMP_MY:
			case REQUEST_CODE_CHANGE_MY:
				// The name is stored even when the result lacks it. In that case inform.lxrName
				// becomes null while tvName keeps its old text, and the create intent reads
				// tvName.
				inform.lxrName = data.getStringExtra("result_name");
				if (inform.lxrName != null) {
					tvName.setText(inform.lxrName);
				}
				// The path is replaced unconditionally, so a result without "result_path" leaves
				// inform.lxrUrl null before it is handed to BitmapUtils.setIv.
				inform.lxrUrl = data.getStringExtra("result_path");
				BitmapUtils.setIv(inform.lxrUrl, portrait, this);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Only the amount is checked; the message field triggers this method too but never affects
		// the result.
		if (edNumber.getText().toString().length() > 0) {
			creatView.setAlpha(1f);
			creatView.setClickable(true);
		} else {
			creatView.setAlpha(0.5f);
			creatView.setClickable(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			this.finish();
			break;
		case R.id.zfb_tx_selecter:
			Intent intentAdd = new Intent(this, LxrAddActivity.class);
			// The name is taken from the label, while the path comes from inform, since only the
			// label is guaranteed non-null after a result.
			intentAdd.putExtra("result_name", tvName.getText().toString());
			intentAdd.putExtra("result_path", inform.lxrUrl);
			intentAdd.putExtra("is_addlxr", true);
			intentAdd.putExtra("is_change_lxr", true);
			startActivityForResult(intentAdd, REQUEST_CODE_REVAMP_MY);
			break;
		case R.id.zfb_hb_creat:
			Intent intent = new Intent(ZfbHbActivity.this, CreatZfbHbActivity.class);
			intent.putExtra("name", tvName.getText().toString());
			intent.putExtra("number", edNumber.getText().toString());
			intent.putExtra("text", edText.getText().toString());
			// The image path goes by reference only; CreatZfbHbActivity loads the picture itself
			// from inform.lxrUrl's value.
			intent.putExtra("ivurl", inform.lxrUrl);
			startActivity(intent);

			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfbhb);
		findId();
		addAD("2537378");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}


}
