/*
 * Builds three picker wheels for day, hour and minute, seeds each with a starting value, and keeps
 * the latest selection of each wheel in a field. When ensure is pressed, the listener receives
 * those three fields. init fills the lists and binds the wheels, so it must run inside onCreate
 * after setContentView, or the findViewById lookups return null. Cancel only dismisses, and the
 * dialog cannot be closed with back.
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

/**
 * Three wheels pick day, hour and minute. Ensure reports them to the listener in that order.
 */
public class TimeDialog extends Dialog implements OnClickListener {
	/**
	 * Backing lists for the hour, minute and day wheels; the string fields below hold the current
	 * choice of each wheel and are overwritten by the wheel callbacks.
	 */
	private List<String> hourData;
	private List<String> minuteDate;
	private List<String> dayDate;
	private String hours, minute, day;
	private View btnEnsure, btnCancel;
	private TimeSureListener mTimeSureListener;
	private TimePickerView timeHours, timeMinutes, timeDay;

	public TimeDialog(Context context, TimeSureListener timeimeSureListener) {
		super(context, R.style.ChatSeleterDialog);
		this.mTimeSureListener = timeimeSureListener;
	}

	/**
	 * Order matters: "今天" must stay at index 7, because init selects that index.
	 */
	private void addDayDate(){
		dayDate.add("周日");
		dayDate.add("周六");
		dayDate.add("周五");
		dayDate.add("周四");
		dayDate.add("周三");
		dayDate.add("周二");
		dayDate.add("周一");
		dayDate.add("今天");
		dayDate.add("昨天");
	}

	private void init() {
		hourData = new ArrayList<String>();
		minuteDate = new ArrayList<String>();
		dayDate = new ArrayList<String>();
		
		// Values run "00" to "23", zero-padded below 10. With 24 entries the middle index is 12,
		// so hours starts as "12".
		for (int i = 0; i < 24; i++) {
			if (i<10) {
				hourData.add("0" + i);
			}else {				
				hourData.add("" + i);
			}
		}
		int m = hourData.size() / 2;
		hours = hourData.get(m);
		// Values run "00" to "59". Index 30 gives a starting value of "30".
		for (int i = 0; i < 60; i++) {
			if (i<10) {
				minuteDate.add("0" + i);
			}else {				
				minuteDate.add("" + i);
			}
		}
		m = minuteDate.size() / 2;
		minute = minuteDate.get(m);
		timeHours = (TimePickerView) findViewById(R.id.send_time_hours);
		timeHours.setData(hourData);
		timeHours.setmSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Each scroll overwrites the field, so ensure reports only the last value chosen.
				hours = text;

			}
		});
		timeMinutes = (TimePickerView) findViewById(R.id.send_time_second);
		timeMinutes.setData(minuteDate);
		timeMinutes.setmSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text) {
				minute = text;

			}
		});
		addDayDate();
		m = dayDate.size() / 2;
		// Starts as "今天"; the callers drop the day when it is "今天".
		day = "今天";
		timeDay = (TimePickerView) findViewById(R.id.send_time_day);
		timeDay.setData(dayDate);
		timeDay.setmSelectListener(new onSelectListener() {

			@Override
			public void onSelect(String text) {
				day = text;

			}
		});
		
		// index of "今天" in dayDate
		timeDay.setSelected(7);
		
		
		// Cancel has no case in onClick, so pressing it only dismisses.
		btnCancel = findViewById(R.id.select_time_cancel);
		btnEnsure = findViewById(R.id.select_time_ensure);
		btnCancel.setOnClickListener(this);
		btnEnsure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_time_ensure:
			// The listener is not null-checked, so the constructor must be given one.
			mTimeSureListener.sureTime(day, hours, minute);
			break;

		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_time);
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// init must come after setContentView, because it looks up the wheel and button views.
		init();
	}

}
