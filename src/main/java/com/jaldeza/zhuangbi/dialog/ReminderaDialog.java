/*
 * Asks the user to accept or decline and stores the answer in the "is_first" preference. It then
 * tells the listener which button was chosen by passing "flag_into" or "flag_finish". Back press
 * is disabled, so one of the two buttons decides.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.utils.PreferencesUtils;

public class ReminderaDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private DialogEnsureListener listenerEnsure;

    private View btnEnsure;
    private View btnCancel;

    public ReminderaDialog(Context context, DialogEnsureListener listener) {
        super(context, R.style.ChatSeleterDialog);
        mContext = context;
        listenerEnsure = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_ensure:
                if (mContext != null) {
                    // Writes false before the listener runs, so the callback already sees the
                    // stored answer.
                    PreferencesUtils.putBoolean(mContext, "is_first", false);
                    listenerEnsure.ensure("flag_into");
                }
                break;
            case R.id.select_cancel:
                if (listenerEnsure != null && mContext != null) {
                    // Declining keeps "is_first" true and signals "flag_finish"; nothing is
                    // written or sent when the listener or the context is null.
                    PreferencesUtils.putBoolean(mContext, "is_first", true);
                    listenerEnsure.ensure("flag_finish");
                }
                break;
        }
        // Closes after either branch, even when the preference write was skipped.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        setCancelable(false);
        btnEnsure = findViewById(R.id.select_ensure);
        btnCancel = findViewById(R.id.select_cancel);
        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }
}
