/*
 * init builds three circular wheels, and each wheel's listener overwrites one of the day, hour and
 * minute fields as the user scrolls. Ensure passes the three current values to the
 * TimeSureListener, and both buttons dismiss the dialog. init looks views up by id, so it must run
 * after setContentView in onCreate.
 */
package com.jaldeza.zhuangbi.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.view.TimePickerView;
import com.jaldeza.zhuangbi.view.TimePickerView.onSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Three wheels pick a date (yyyy-MM-dd, 30 days either side of today), an hour ("00".."23") and a
 * minute ("00".."59"), starting at now. Ensure reports them in that order; reuses the
 * dialog_select_time layout of TimeDialog.
 */
@SuppressLint("SimpleDateFormat")
public class ZhuangTimeDialog extends Dialog implements OnClickListener {
	private String day, hour, minute;
	private TimeSureListener mTimeSureListener;

	public ZhuangTimeDialog(Context context, TimeSureListener timeSureListener) {
		super(context, R.style.ChatSeleterDialog);
		this.mTimeSureListener = timeSureListener;
	}

	/**
	 * Zero-padded labels from 0 to count-1, e.g. count 24 gives "00".."23".
	 */
	private static List<String> twoDigits(int count) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			list.add(i < 10 ? "0" + i : "" + i);
		}
		return list;
	}

	private void init() {
		Calendar calendar = Calendar.getInstance();
		// The wheels are circular: rotate so the current hour and minute sit in the middle, where
		// setData starts each wheel.
		List<String> hourData = twoDigits(24);
		// rotate moves index i to (i + distance) mod size, so hour h lands at index 12; e.g. at
		// 15:00 the distance is -3 and "15" moves from index 15 to 12.
		Collections.rotate(hourData, 12 - calendar.get(Calendar.HOUR_OF_DAY));
		// The fields start at the centred values, so Ensure without scrolling reports the current
		// time.
		hour = hourData.get(12);
		List<String> minuteData = twoDigits(60);
		Collections.rotate(minuteData, 30 - calendar.get(Calendar.MINUTE));
		minute = minuteData.get(30);

		// Today sits in the middle (index 30).
		List<String> dayData = new ArrayList<String>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The same calendar walks from 30 days back, one day per entry, giving 61 dates; hour and
		// minute were read before this shift.
		calendar.add(Calendar.DAY_OF_MONTH, -30);
		for (int i = 0; i <= 60; i++) {
			dayData.add(format.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		day = dayData.get(30);

		TimePickerView timeDay = (TimePickerView) findViewById(R.id.send_time_day);
		timeDay.setData(dayData);
		timeDay.setmSelectListener(new onSelectListener() {
			@Override
			public void onSelect(String text) {
				day = text;
			}
		});
		TimePickerView timeHours = (TimePickerView) findViewById(R.id.send_time_hours);
		timeHours.setData(hourData);
		timeHours.setmSelectListener(new onSelectListener() {
			@Override
			public void onSelect(String text) {
				hour = text;
			}
		});
		TimePickerView timeMinutes = (TimePickerView) findViewById(R.id.send_time_second);
		timeMinutes.setData(minuteData);
		timeMinutes.setmSelectListener(new onSelectListener() {
			@Override
			public void onSelect(String text) {
				minute = text;
			}
		});

		findViewById(R.id.select_time_cancel).setOnClickListener(this);
		findViewById(R.id.select_time_ensure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel dismisses without calling the listener.
		if (v.getId() == R.id.select_time_ensure) {
			mTimeSureListener.sureTime(day, hour, minute);
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_time);
		// Back presses and outside taps are ignored, so the listener is called either once through
		// Ensure or not at all.
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		init();
	}
}
