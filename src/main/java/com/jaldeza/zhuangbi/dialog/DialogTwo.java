/*
 * A two-button confirm dialog: the ensure button calls DialogEnsureListener.ensure(null), and then
 * either button dismisses it. The set* methods change the title, message and button labels, and
 * they look up their views lazily so they work whether or not onCreate has run. Back press is
 * disabled, so a button tap is the only way to close it.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;

public class DialogTwo extends Dialog implements View.OnClickListener {
    private DialogEnsureListener listenerEnsure;
    private TextView btnEnsure, btnCancel, tvTitle, tvContent;

    public DialogTwo(Context context, DialogEnsureListener listener) {
        super(context, R.style.ChatSeleterDialog);
        listenerEnsure = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_two_ensure:
                // With a null listener, the ensure button behaves like cancel.
                if (listenerEnsure != null) {
                    // The argument is always null, so a listener cannot tell this dialog apart
                    // from others by it.
                    listenerEnsure.ensure(null);
                }
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        btnEnsure = (TextView) findViewById(R.id.dialog_two_ensure);
        btnCancel = (TextView) findViewById(R.id.dialog_two_cancel);
        tvTitle = (TextView) findViewById(R.id.dialog_two_title);
        tvContent= (TextView) findViewById(R.id.dialog_two_content);
        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * The lazy lookup covers calls made before onCreate sets the field; if the view is still not
     * found, the label stays as it is.
     */
    public void setCancel(String s) {
        if (btnCancel == null) {
            btnCancel = (TextView) findViewById(R.id.dialog_two_cancel);
        }
        if (btnCancel != null) {
            btnCancel.setText(s);
        }
    }
    public void setContent(String s) {
        if (tvContent == null) {
            tvContent = (TextView) findViewById(R.id.dialog_two_content);
        }
        if (tvContent != null) {
            tvContent.setText(s);
        }
    }


    public void setEnsure(String s) {
        if (btnEnsure == null) {
            btnEnsure = (TextView) findViewById(R.id.dialog_two_ensure);
        }
        if (btnEnsure != null) {
            btnEnsure.setText(s);
        }
    }

    /**
     * Takes a String, so calls with a String argument pick this overload instead of
     * Dialog.setTitle(CharSequence); it sets the layout's title view, not the window title.
     */
    public void setTitle(String s) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.dialog_two_title);
        }
        if (tvTitle != null) {
            tvTitle.setText(s);
        }
    }
}
