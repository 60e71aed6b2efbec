/*
 * Collects an account balance and a points count and forwards them, each with a unit suffix, to
 * CreatZfbYeActivity. findId, called from onCreate after setContentView, binds the two fields and
 * the create button, registers this activity as watcher and click listener, and starts create
 * disabled. afterTextChanged enables create only when both fields hold at least one character.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatZfbYeActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.TextUtils;

@SuppressLint("NewApi")
public class ZfbYeActivity extends BaseActivity implements TextWatcher,
		OnClickListener {
	
	TextView creat;
	EditText edYe;
	EditText edJfb;
	
	TextView tvTitle;

	private void findId() {
	
		setTop(R.string.zfb_str_ye, this);

		edYe = (EditText) findViewById(R.id.zfb_ye_number);
		edJfb = (EditText) findViewById(R.id.zfb_ye_jfb);
		creat = (TextView) findViewById(R.id.zfb_ye_creat);
		
		edYe.addTextChangedListener(this);
		edJfb.addTextChangedListener(this);
		creat.setOnClickListener(this);
		creat.setClickable(false);
		creat.setAlpha(0.5f);
		
	}


	@Override
	public void afterTextChanged(Editable editable) {

		// Logs both fields' lengths and contents at error level on every keystroke in either
		// field.
		Log.e("edJfb:" + edJfb.getText().toString().length() ,"--------"+ edJfb.getText().toString());
		Log.e("edYe:" + edYe.getText().toString().length(), "--------"+ edYe.getText().toString());
		// Length counts any character, so a field holding only spaces still enables the button.
		if (edYe != null && edJfb != null && edJfb.getText().toString().length()>0 &&
				edYe.getText().toString().length()>0 ) {
			creat.setClickable(true);
			creat.setAlpha(1f);
			Log.e("true", "--------true");
		}else {
			creat.setClickable(false);
			creat.setAlpha(0.5f);
			Log.e("false", "--------false");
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
		case R.id.zfb_ye_creat:
			String ye = edYe.getText().toString();
			String jfb = edJfb.getText().toString();
			Intent intent = new Intent(this,CreatZfbYeActivity.class);
			// The balance is normalized by TextUtils.getDacimals2 and then suffixed with 元. The
			// points value is sent exactly as typed with 个 appended.
			intent.putExtra("area_zfb_zhye", TextUtils.getDacimals2(ye)+"元");
			intent.putExtra("area_zfb_jfb", jfb+"个");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zfbye);
		findId();
		addAD("2537378");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}


}
