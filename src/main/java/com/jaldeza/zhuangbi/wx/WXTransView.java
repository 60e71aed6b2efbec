/*
 * Reuses the red-packet bubble for a transfer, changing only its bottom caption and letting
 * callers swap in a square icon.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldeza.zhuangbi.utils.ScreenUtils;

/**
 * Function:微信转账view
 */

public class WXTransView extends WXRedpacketView {
    final String WX_TRANS="微信转账";
    public WXTransView(Context context, String money) {
        super(context, money);
        setBottomTvText(WX_TRANS);
    }

    public void setIcon(Bitmap icon) {
        ImageView mIcon= getmIcon();
        int defalut=ScreenUtils.dip2px(getContext(),44);
        // Replaces the icon's params with a square whose side is what dip2px returns for 44.
        mIcon.setLayoutParams(new LinearLayout.LayoutParams(defalut,defalut));
        mIcon.setImageBitmap(icon);
    }
}
