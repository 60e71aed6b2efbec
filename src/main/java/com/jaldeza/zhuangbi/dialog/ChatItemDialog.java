/*
 * Lets the user pick one of five kinds of chat item and reports it once to the CreateItemListener
 * from WxDhActivity before closing. Each button maps to one MODE_CHAT_* code in onClick. The
 * dialog keeps no state beyond its views and the listener.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;

public class ChatItemDialog extends Dialog implements View.OnClickListener {
    WxDhActivity.CreateItemListener mStartListener;
    View btnText;
    View btnPic;
    View btnVoice;
    View btnRed;
    View btnTrans;

    /**
     * The listener is stored as given; every button click calls it, so it must not be null.
     */
    public ChatItemDialog(Context context, WxDhActivity.CreateItemListener listener) {
        super(context, R.style.ChatSeleterDialog);
        mStartListener = listener;

    }

    @Override
    public void onClick(View v) {
        // The codes are WxDhActivity's MODE_CHAT_* constants, which is what the argument of
        // startAndReturn is read against.
        switch (v.getId()) {
            case R.id.select_text:
                mStartListener.startAndReturn(WxDhActivity.MODE_CHAT_TEXT);
                break;
            case R.id.select_picture:
                mStartListener.startAndReturn(WxDhActivity.MODE_CHAT_PICTURE);
                break;
            case R.id.select_voice:
                mStartListener.startAndReturn(WxDhActivity.MODE_CHAT_VOICE);
                break;
            case R.id.select_redpacket:
                mStartListener.startAndReturn(WxDhActivity.MODE_CHAT_REDPACKET);
                break;
            case R.id.select_transfer:
                mStartListener.startAndReturn(WxDhActivity.MODE_CHAT_TRANS);
                break;
        }
        // Runs after the listener call for any click, so the dialog closes whichever view was
        // tapped.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // All five lookups must succeed against dialog_select_type, because each result is used
        // without a null check.
        btnText = findViewById(R.id.select_text);
        btnPic = findViewById(R.id.select_picture);
        btnVoice = findViewById(R.id.select_voice);
        btnRed = findViewById(R.id.select_redpacket);
        btnTrans = findViewById(R.id.select_transfer);
        btnText.setOnClickListener(this);
        btnPic.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnTrans.setOnClickListener(this);
    }
}
