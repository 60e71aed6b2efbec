/*
 * Shows one picker wheel filled from the caller's string array and reports the chosen entry
 * through TimeSureListener.sureTime, with empty hour and minute arguments. Cancel only dismisses,
 * and back cannot close the dialog.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.view.TimePickerView;
import com.jaldeza.zhuangbi.view.TimePickerView.onSelectListener;

import java.util.ArrayList;
import java.util.List;

public class YinghangDialog extends Dialog implements OnClickListener {
	private List<String> yhDate;
	private String yx ;
	private View btnEnsure, btnCancel;
	private TimeSureListener mTimeSureListener;
	private TimePickerView yxView;
	/**
	 * Must hold at least one entry, or reading the middle element in init throws
	 * IndexOutOfBoundsException.
	 */
	String[] yingHangs;

	public YinghangDialog(Context context, TimeSureListener timeimeSureListener,String[] yingHangs) {
		super(context, R.style.ChatSeleterDialog);
		this.mTimeSureListener = timeimeSureListener;
		this.yingHangs=yingHangs;
	}


	private void init() {
		yhDate = new ArrayList<String>();

		for (int i = 0; i < yingHangs.length; i++) {
			yhDate.add(yingHangs[i]);
		}
		// The starting value is the middle entry: with 5 entries, index 2; with 4 entries, index 2
		// as well.
		yx = yhDate.get(yhDate.size() / 2);
		yxView = (TimePickerView) findViewById(R.id.send_yinghang);
		yxView.setData(yhDate);
		yxView.setmSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text) {
				yx = text;

			}
		});
		btnCancel = findViewById(R.id.select_time_cancel);
		btnEnsure = findViewById(R.id.select_time_ensure);
		btnCancel.setOnClickListener(this);
		btnEnsure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_time_ensure:
			// The choice goes in the day slot; the two empty strings fill the hour and minute
			// parameters.
			mTimeSureListener.sureTime(yx, "", "");
			break;

		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_yinghang_select);
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		init();
	}

}
