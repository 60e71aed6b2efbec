/*
 * Offers two sources for a background picture, passes the choice to the GetPicture listener given
 * at construction, and then closes itself.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.listener.GetPicture;

public class BackPictureDialog extends Dialog implements View.OnClickListener {
    Activity context;
    View btnAlbum;
    View btnPhoto;
    GetPicture pictureListener;

    public BackPictureDialog(Context context, GetPicture listener) {
        super(context, R.style.ChatSeleterDialog);
        // The cast throws ClassCastException unless the dialog is built with an Activity.
        this.context = (Activity) context;
        pictureListener = listener;

    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, and pictureListener must not be null when either
        // button is tapped.
        switch (v.getId()) {
            case R.id.select_album:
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
        setContentView(R.layout.dialog_select_back);
        // The findViewById lookups below depend on setContentView having run first.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        btnAlbum = findViewById(R.id.select_album);
        btnPhoto = findViewById(R.id.select_photo);
        btnAlbum.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
    }
}
