/*
 * Collects an hour, minute and second from three TimePickerView wheels and passes them to a
 * TimeSureListener as one "HH:mm:ss" string. init fills each wheel with zero-padded values and
 * starts each field at the middle entry. Each wheel's onSelect callback then overwrites its field,
 * and onClick reads the three fields when ensure is tapped. init must run after setContentView,
 * because it finds every view by id.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.view.TimePickerView;

import java.util.ArrayList;
import java.util.List;

public class QqHbTimeDialog extends Dialog implements View.OnClickListener {
    private TimeSureListener mTimeSureListener;
    private View btnEnsure;
    private View btnCancel;
    private TimePickerView hourView;
    private TimePickerView minuteView;
    private TimePickerView secondView;
    private String hour;
    private String minute;
    private String second;
    private List<String> hourDate;
    private List<String> minuteDate;
    private List<String> secondDate;


    public QqHbTimeDialog(Context context, TimeSureListener listener) {
        super(context, R.style.ChatSeleterDialog);
        mTimeSureListener = listener;
    }

    private void init() {
        hourDate = new ArrayList<>();
        minuteDate = new ArrayList<>();
        secondDate = new ArrayList<>();
        // Pads single digits with a leading zero, so 7 becomes "07" and every entry has two
        // characters.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourDate.add("0" + i);
            } else {
                hourDate.add("" + i);
            }
        }
        // Default until the wheel reports a selection: index 24/2 = 12 gives "12".
        hour=hourDate.get(hourDate.size()/2);
        hourView = (TimePickerView) findViewById(R.id.send_time_s);
        hourView.setData(hourDate);
        hourView.setmSelectListener(new TimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour = text;
            }
        });
        // One loop fills the second and minute lists with the same strings, "00" through "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                secondDate.add("0" + i);
                minuteDate.add("0" + i);
            } else {
                secondDate.add("" + i);
                minuteDate.add("" + i);
            }
        }
        // Reads secondDate, which holds the same strings as minuteDate, so index 60/2 = 30 gives
        // "30".
        minute=secondDate.get(minuteDate.size()/2);
        minuteView = (TimePickerView) findViewById(R.id.send_time_f);
        minuteView.setData(minuteDate);
        minuteView.setmSelectListener(new TimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute = text;
            }
        });

        // Also "30", so tapping ensure without scrolling any wheel yields "12:30:30".
        second=secondDate.get(secondDate.size()/2);
        secondView = (TimePickerView) findViewById(R.id.send_time_m);
        secondView.setData(secondDate);
        secondView.setmSelectListener(new TimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                second = text;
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
                // Joins the latest values, for example "08:05:59"; the other two arguments are
                // always empty strings.
                mTimeSureListener.sureTime(hour + ":" + minute + ":" + second, "", "");
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qqhb_select_time);
        // Not cancelable, so only the two buttons close it.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        init();
    }
}
