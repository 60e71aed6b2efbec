/*
 * Shows a two-button dialog that back cannot close. One button calls the listener's ensure with
 * null. The other opens HelpItemActivity, passing a help title string and a fixed URL as the
 * "field_title" and "field_url" extras. Either button then closes the dialog.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.HelpItemActivity;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;

public class ReminderaJPDialog extends Dialog implements OnClickListener{
	
	private View btnEnsure,btnCancel;
	private DialogEnsureListener listenerEnsure;

	public ReminderaJPDialog(Context context,DialogEnsureListener listener) {
		super(context,R.style.ChatSeleterDialog);
		this.listenerEnsure=listener;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_jt_ensure:
			// The listener is optional; when it is null, this button only dismisses.
			if (listenerEnsure!=null) {				
				listenerEnsure.ensure(null);
			}
			break;
		case R.id.select_jt_cancel:
			// Despite its id, this button does not just cancel: it launches the help screen before
			// the dialog closes.
			Intent intent = new Intent(getContext(),HelpItemActivity.class);
			Resources r = getContext().getResources();
			Uri uri = Uri.parse("http://dwz.cn/2UNwIh");
			intent.putExtra("field_title", r.getString(R.string.string_help_jietu));
			intent.putExtra("field_url", uri.toString());
			getContext().startActivity(intent);
			
			break;
		}
		// Runs for both buttons, after the listener call or the activity launch.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_reminder_jt);
		setCancelable(false);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		
		btnEnsure=findViewById(R.id.select_jt_ensure);
		btnCancel=findViewById(R.id.select_jt_cancel);
		
		btnEnsure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

	}

}
