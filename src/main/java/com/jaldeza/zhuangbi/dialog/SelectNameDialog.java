/*
 * Asks for a single line of text in a non-cancelable dialog and hands it to the listener when the
 * ensure button is pressed. The cancel button only dismisses. The edit field's underline turns
 * green while it has focus and grey otherwise, and gaining focus also asks the window to show the
 * soft keyboard.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.view.SelectEditText;

public class SelectNameDialog extends Dialog implements OnClickListener,OnFocusChangeListener{
	
	private View btnEnsure,btnCancel;
	private SelectEditText contentText;
	private DialogEnsureListener listenerEnsure;

	/**
	 * Underline colours in ARGB: grey for the unfocused field, green for the focused one.
	 */
	final int COLOR_GREY=0xFFDADADA;
	final int COLOR_GREEN=0xFF35BA51;

	public SelectNameDialog(Context context,DialogEnsureListener listener) {
		super(context,R.style.ChatSeleterDialog);
		this.listenerEnsure=listener;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_name_ensure:
			if (listenerEnsure!=null) {
				// Sent exactly as typed, untrimmed, so the listener can receive an empty string.
				String contentString = contentText.getText().toString();
				
				listenerEnsure.ensure(contentString);
			}
			break;

		}
		// The cancel button has no case, so it falls through to here and only closes the dialog.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_name);
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		
		contentText=(SelectEditText) findViewById(R.id.select_name);
		btnEnsure=findViewById(R.id.select_name_ensure);
		btnCancel=findViewById(R.id.select_name_cancel);
		// The focus listener must be set here, after the view exists, for onFocusChange to drive
		// the underline colour.
		contentText.setOnFocusChangeListener(this);
		btnEnsure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

	}



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v  instanceof SelectEditText) {
			if (hasFocus) {
				contentText.setLineColor(COLOR_GREEN);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			}else {				
				contentText.setLineColor(COLOR_GREY);
			}
		}
	}

}
