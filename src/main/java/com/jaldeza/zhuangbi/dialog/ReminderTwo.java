/*
 * A fixed-text confirm dialog: the ensure button calls DialogEnsureListener.ensure(null), the
 * cancel button only closes it, and back press does not close it.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;

public class ReminderTwo extends Dialog implements View.OnClickListener {
    private DialogEnsureListener listenerEnsure;

    private View btnEnsure;
    private View btnCancel;

    public ReminderTwo(Context context, DialogEnsureListener listener) {
        super(context, R.style.ChatSeleterDialog);
        listenerEnsure = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_jt_ensure:
                // With a null listener, ensure becomes a plain close.
                if (listenerEnsure != null) {
                    listenerEnsure.ensure(null);

                }
                break;
        }
        // Reached for both buttons, after any listener call.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_two);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        btnEnsure = findViewById(R.id.select_jt_ensure);
        btnCancel = findViewById(R.id.select_jt_cancel);
        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

}
