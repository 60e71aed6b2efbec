/*
 * Collects the inputs for a QQ transfer screen and opens CreatQqZzActivity with them. The radio
 * group picks between the qq_zz_zr mode, which needs only an amount, and the qq_zz_zc mode, which
 * also shows and requires a user name. Both text fields and each radio change run
 * afterTextChanged, which enables the create button only when the fields the current mode needs
 * are filled.
 */
package com.jaldeza.zhuangbi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatQqZzActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.TextUtils;

public class QqZzActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	LinearLayout nameLayout;
	RadioGroup rg;
	RadioButton zr;
	EditText edNumber;
	EditText edName;
	TextView creat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqzz);
		setTop(R.string.main_str_area5_qqzz,this);
		rg = (RadioGroup) findViewById(R.id.qq_zz_radiogroup);
		zr = (RadioButton) findViewById(R.id.qq_zz_zr);
		edNumber = (EditText) findViewById(R.id.qq_zz_number);
		edName = (EditText) findViewById(R.id.qq_zz_username);
		creat = (TextView) findViewById(R.id.qq_zz_creat);
		nameLayout = (LinearLayout) findViewById(R.id.qq_zz_username_layout);
		// The name row is hidden at start to match the zr mode; the radio listener shows it for
		// qq_zz_zc.
		nameLayout.setVisibility(View.GONE);

		edNumber.addTextChangedListener(this);
		edName.addTextChangedListener(this);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.qq_zz_zr:
					nameLayout.setVisibility(View.GONE);
					// afterTextChanged is called directly so the button state follows the new mode
					// without waiting for a keystroke; its argument is not read.
					afterTextChanged(edName.getText());
					break;
				case R.id.qq_zz_zc:
					nameLayout.setVisibility(View.VISIBLE);
					afterTextChanged(edName.getText());
					break;
				default:
					break;
				}
			}
		});
		creat.setOnClickListener(this);
		creat.setClickable(false);
		creat.setAlpha(0.5f);
		addAD("2537378");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_home:
			finish();
			break;
		case R.id.qq_zz_creat:
			Intent intent = new Intent(this, CreatQqZzActivity.class);
			// The mode flag is always sent, but the name only outside zr mode, so in zr mode the
			// receiver gets no name extra.
			if (zr.isChecked()) {
				intent.putExtra("area_qq_qqzziszr", true);
			} else {
				intent.putExtra("area_qq_qqzziszr", false);
				intent.putExtra("area_qq_qqzzname", edName.getText()
						.toString());
			}
			intent.putExtra("area_qq_qqzznumber",
					TextUtils.getDacimals2(edNumber.getText().toString()));
			startActivity(intent);
			break;
		default:
			break;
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
		// Example: in zr mode, an amount of "5" with an empty name enables create. Switching to
		// qq_zz_zc with the same fields disables it until a name is typed.
		if (zr.isChecked()) {
			if (TextUtils.isEdNull(edNumber)) {
				creat.setClickable(false);
				creat.setAlpha(0.5f);
			} else {
				creat.setClickable(true);
				creat.setAlpha(1f);
			}
		} else {
			if (TextUtils.isEdNull(edNumber) || TextUtils.isEdNull(edName)) {
				creat.setClickable(false);
				creat.setAlpha(0.5f);
			} else {
				creat.setClickable(true);
				creat.setAlpha(1f);
			}

		}
	}

}
