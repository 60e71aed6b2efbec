/*
 * Shows the dialog_touch layout in a cancelable dialog; tapping the know_layout view or pressing
 * back closes it.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaldeza.zhuangbi.R;

public class TouchDialog extends Dialog implements OnClickListener {

	public TouchDialog(Context context) {
		super(context, R.style.ChatSeleterDialog);
	}

	@Override
	public void onClick(View v) {
			dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_touch);
		setCancelable(true);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		findViewById(R.id.know_layout).setOnClickListener(this);

	}

}
