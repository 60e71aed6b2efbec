/*
 * Takes an amount and the state of a toggle and opens CreatWxLqActivity with them under
 * "area_wx_lq" and "area_wx_lqgz". The amount is formatted by TextUtils.getDacimals2, and no upper
 * limit is checked. The create button is enabled only while the amount field has text, as checked
 * after every edit.
 */
package com.jaldeza.zhuangbi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxLqActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.utils.TextUtils;
import com.jaldeza.zhuangbi.view.ToggleButton;

@SuppressLint("NewApi")
public class WxLqActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener
{

	EditText edNumber;
	TextView creat;
	/**
	 * Custom toggle whose isToggleOn state is read only when the create button is clicked.
	 */
	ToggleButton toggle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxlq);

		setTop(R.string.main_str_area3_lingqian, this);

		edNumber = (EditText) findViewById(R.id.wx_lq_number);
		creat = (TextView) findViewById(R.id.wx_lq_creat);
		toggle = (ToggleButton) findViewById(R.id.wx_lq_toggle);

		edNumber.addTextChangedListener(this);
		creat.setOnClickListener(this);
		// Disabled and dimmed until afterTextChanged sees text in the amount field.
		creat.setClickable(false);
		creat.setAlpha(0.5f);
		// 添加广告
		addAD("2537378");
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Emptying the field again disables and dims the button.
		if (!TextUtils.isEdNull(edNumber))
		{
			creat.setClickable(true);
			creat.setAlpha(1.f);
		}
		else
		{
			creat.setClickable(false);
			creat.setAlpha(0.5f);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.go_home:
				finish();
				break;
			case R.id.wx_lq_creat:
				Intent intent = new Intent(WxLqActivity.this,CreatWxLqActivity.class);
				// The typed amount is reformatted by TextUtils.getDacimals2 before being passed
				// on.
				String number = TextUtils.getDacimals2(edNumber.getText()
						.toString());
				intent.putExtra("area_wx_lq", number);
				intent.putExtra("area_wx_lqgz", toggle.isToggleOn());
				startActivity(intent);
				
				break;
		}

	}


}
