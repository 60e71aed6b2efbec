/*
 * Offers two choices and forwards the tapped one to a GetPicture listener, calling fromAlbum or
 * fromRandom, then dismisses. Passing isNew as true relabels the title and both options and swaps
 * their icons, while the callbacks stay the same. Unlike the sibling dialogs it leaves the dialog
 * cancelable.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.GetPicture;

public class SelectPictureDialog extends Dialog implements OnClickListener {

	GetPicture pictureListener;
	Activity context;

	View btnAlbum,btnPhoto;
	/**
	 * When true, onCreate overwrites the layout's default title, icons and labels; the
	 * two-argument constructor leaves it false.
	 */
	boolean isNew=false;


	public SelectPictureDialog(Context context,GetPicture listener) {
		super(context,R.style.ChatSeleterDialog);
		// The cast needs an Activity; any other Context throws ClassCastException here.
		this.context=(Activity)context;
		this.pictureListener=listener;
	}

	public SelectPictureDialog(Context context,GetPicture listener,boolean isNew) {
		super(context,R.style.ChatSeleterDialog);
		this.context=(Activity)context;
		this.pictureListener=listener;
		this.isNew=isNew;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_album:
			// The listener is not null-checked, so callers must supply one.
			pictureListener.fromAlbum();
			break;
		case R.id.select_photo:
			pictureListener.fromRandom();
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_picture);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	
		btnAlbum=findViewById(R.id.select_album);
		btnPhoto=findViewById(R.id.select_photo);
		if (isNew) {
			((TextView)findViewById(R.id.picture_title)).setText("角色设置");
			((ImageView)findViewById(R.id.picture_left_iv)).setImageResource(R.drawable.ic_dialog_change);
			((ImageView)findViewById(R.id.picture_right_iv)).setImageResource(R.drawable.ic_dialog_editor);
			((TextView)findViewById(R.id.picture_left_tv)).setText("更换角色");
			((TextView)findViewById(R.id.picture_right_tv)).setText("编辑角色");
		}
	
		// Listeners are attached after the optional relabeling, which changes only text and
		// images, not the clickable views.
		btnAlbum.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);


	}


}
