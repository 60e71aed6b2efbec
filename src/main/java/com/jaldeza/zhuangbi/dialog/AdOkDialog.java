/*
 * Shows a one-button notice whose message setContent can replace; it closes on a tap on the
 * confirm area or, because it is cancelable, on back press.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;

public class AdOkDialog extends Dialog implements View.OnClickListener {
    TextView tvContent;

    public AdOkDialog(Context context) {
        super(context, R.style.ChatSeleterDialog);
    }

    /**
     * Only know_layout has this listener, so any click that reaches here closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_ad);
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        tvContent=(TextView) findViewById(R.id.select_content);
        findViewById(R.id.know_layout).setOnClickListener(this);
    }
    /**
     * Looks up the text view lazily so the method can be called before or after onCreate; if the
     * view is still not found, or s is null, the text stays as it is.
     */
    public void setContent(String s){
        if (tvContent==null){
            tvContent=(TextView)findViewById(R.id.select_content);
        }
        if (tvContent!=null&&s!=null){
            tvContent.setText(s);
        }
    }
}
