/*
 * Reuses the single-line input layout to ask for a decimal number under a fixed title. On ensure,
 * the text is parsed and forwarded to the listener only if it falls inside ZfbLayout's static
 * limits; otherwise a toast names the violated limit. The edit field's underline and keyboard
 * follow focus in the same way as the name dialog.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.view.SelectEditText;
import com.jaldeza.zhuangbi.view.ZfbLayout;

public class ZfbNumberDialog extends Dialog implements OnClickListener,
		OnFocusChangeListener {

	private View btnEnsure, btnCancel;
	private SelectEditText contentText;
	private DialogEnsureListener listenerEnsure;

	final int COLOR_GREY = 0xFFDADADA;
	final int COLOR_GREEN = 0xFF35BA51;
	TextView title;

	public ZfbNumberDialog(Context context, DialogEnsureListener listener) {
		super(context, R.style.ChatSeleterDialog);
		this.listenerEnsure = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_name_ensure:
			if (listenerEnsure != null) {
				// Empty text also fails to parse, so pressing ensure on an empty field just closes
				// the dialog.
				String contentString = contentText.getText().toString();
				try {
					// Accepted only when strictly between ZfbLayout.vuleseMin and vuleseMax.
					// Values at or above the max get the max toast and all others the min toast.
					// Text that fails to parse is dropped with no toast.
					Float values = Float.parseFloat(contentString);
					if (values < ZfbLayout.vuleseMax
							&& values > ZfbLayout.vuleseMin) {
						// The original string is forwarded, not the parsed float, so "1.50"
						// reaches the listener unchanged.
						listenerEnsure.ensure(contentString);
					} else if (values >= ZfbLayout.vuleseMax) {
						Toast.makeText(getContext(),
								"必须小于最大值：" + ZfbLayout.vuleseMax,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getContext(),
								"必须大于最小值：" + ZfbLayout.vuleseMin,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}

			}
			break;

		}
		// Runs after rejected input too, so the dialog closes while the toast shows and the typed
		// value is lost.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_name);
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);

		contentText = (SelectEditText) findViewById(R.id.select_name);
		btnEnsure = findViewById(R.id.select_name_ensure);
		btnCancel = findViewById(R.id.select_name_cancel);
		contentText.setOnFocusChangeListener(this);
		btnEnsure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// Limits the keyboard to digits and a decimal point; the number class without a signed
		// flag offers no minus key.
		contentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		title = (TextView) findViewById(R.id.dialog_title);
		// Replaces the layout's default title, since the layout is shared with the name dialog.
		title.setText("填写7日化收益效率");

	}

	/**
	 * Green underline and a visible soft keyboard while focused, grey once focus leaves.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v instanceof SelectEditText) {
			if (hasFocus) {
				contentText.setLineColor(COLOR_GREEN);
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			} else {
				contentText.setLineColor(COLOR_GREY);
			}
		}
	}

}
