/*
 * Shows a chat timestamp as a small white 12sp label on the wx_time_shape background, with a top
 * margin. Tapping it opens TimeDialog, and the dialog's confirm callback replaces the label with
 * the picked date and time.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.dialog.TimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

/**
 * Function:微信的时间view
 */

public class WXTimeView extends TextView implements View.OnClickListener {
    /**
     * Kept so onClick can build the dialog with the same context.
     */
    private Context context;

    public WXTimeView(Context context, String time) {
        super(context);
        this.context = context;
        setText(time);
        setTextSize(12);
        setTextColor(context.getResources().getColor(R.color.tv_white));
        setBackgroundResource(R.drawable.wx_time_shape);
        setPadding(20, 10, 20, 10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.dip2px(context, 15), 0, 0);
        setLayoutParams(params);
        setOnClickListener(this);
    }

    private TimeSureListener mTimeSureListener = new TimeSureListener() {
        @Override
        public void sureTime(String mdate, String hour, String minute) {
            // The format is date, a space, then hour:minute; mdate "D", hour "9" and minute "05"
            // give "D 9:05", with no zero padding added here.
            setText(mdate + " " + hour + ":" + minute);
        }
    };
    @Override
    public void onClick(View v) {
        new TimeDialog(context, mTimeSureListener).show();
    }
}
