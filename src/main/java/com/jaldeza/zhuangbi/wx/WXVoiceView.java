/*
 * Builds one voice-message bubble from layout_voice, on the left or right according to mode. The
 * constructor finds the child views and colours both duration labels by the static
 * CreatWxDhActivity.IS_BACK flag. init then hides the unused side's label and sets the visible one
 * to the seconds plus a trailing quote. It also widens a spacer TextView so longer clips draw
 * wider bubbles, and picks that side's icon and background. A red dot is added beside the label
 * when isFriend is false.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxDhActivity;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

/**
 * Function:微信语音view(录制者，播放者)
 */

public class WXVoiceView extends LinearLayout {
    TextView leftLong;
    TextView rightLong;
    TextView leftMargin;
    TextView rightMargin;
    ImageView mVoicePicture;
    LinearLayout back;

    /**
     * 左语音    1 代表觉得  左边view
     */
    public static final int MODE_LEFT = 1;
    /**
     * 右语音    2 代表觉得  又便view
     */
    public static final int MODE_RIGHT = 2;

    /**
     * The fixed minimum spacer width, what dip2px returns for 35; conputer's result is added on
     * top.
     */
    private int baseMargin;
    int mode;
    Context context;

    /**
     * Seconds 1-2 add nothing; 3-9 add 8dp per second past 2 (5 → 24dp). Ten and up add 64dp plus
     * 8dp per full ten seconds (25 → 64 + 16 = 80dp). Values below 1 take the middle branch and go
     * negative (0 → -16dp), and non-numeric text throws NumberFormatException.
     */
    private int conputer(String time) {
        int sec = Integer.parseInt(time);
        if (1 <= sec && sec<= 2) {
            return 0;
        } else if (sec < 10) {
            return ScreenUtils.dip2px(context, 8 * (sec - 2));
        } else {
            return ScreenUtils.dip2px(context, 64) + sec/10 * ScreenUtils.dip2px(context, 8);
        }

    }

    /**
     * Inflates nothing and sets no fields; only the four-argument constructor builds the bubble.
     */
    public WXVoiceView(Context context) {
        super(context);
    }

    public WXVoiceView(Context context, String time, boolean isFriend, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        inflate(context, R.layout.layout_voice, this);
        baseMargin = ScreenUtils.dip2px(context, 35);
        leftLong = (TextView) findViewById(R.id.left_voice_long);
        rightLong = (TextView) findViewById(R.id.right_voice_long);
        if(CreatWxDhActivity.IS_BACK){
            leftLong.setTextColor(Color.WHITE);
            rightLong.setTextColor(Color.WHITE);
        }else{
            leftLong.setTextColor(0xffaaaaaa);
            rightLong.setTextColor(0xffaaaaaa);
        }
        leftMargin = (TextView) findViewById(R.id.left_margin);
        rightMargin = (TextView) findViewById(R.id.right_margin);
        mVoicePicture = (ImageView) findViewById(R.id.voice_picture);
        back= (LinearLayout) findViewById(R.id.voice_back);
        init(time, isFriend);
    }

    private void init(String time, boolean isFriend) {
        int space = conputer(time);
        int length = baseMargin + space;       //算出margin的长度
        Resources res = context.getResources();
        // A mode other than MODE_LEFT or MODE_RIGHT matches no case, leaving both labels visible
        // and no spacer width, icon or background set.
        switch (mode) {
            case MODE_LEFT:
                //1 代表觉得  左边
                leftLong.setText(time + "\"");
                rightLong.setVisibility(View.GONE);
                leftMargin.setWidth(length);
                mVoicePicture.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.chatto_voice_playing));
                back.setBackgroundResource(R.drawable.acw);
                if(!isFriend){
                    Drawable redPoint=context.getResources().getDrawable(R.drawable.voice_circle_red_shape);
                    int size=ScreenUtils.dip2px(context,10);
                    // setCompoundDrawables uses the drawable's existing bounds, so without this
                    // 10dp square the dot would not show.
                    redPoint.setBounds(0,0,size,size);
                    leftLong.setCompoundDrawables(redPoint,null,null,null);
                    int padding=ScreenUtils.dip2px(context,8);
                    leftLong.setCompoundDrawablePadding(padding);
                }
                break;
            case MODE_RIGHT:
                //2 代表觉得  又便view
                rightLong.setText(time + "\"");
                leftLong.setVisibility(View.GONE);
                rightMargin.setWidth(length);
                mVoicePicture.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.chatfrom_voice_playing_f3));
                back.setBackgroundResource(R.drawable.acp);
                if(!isFriend){
                    Drawable redPoint=context.getResources().getDrawable(R.drawable.voice_circle_red_shape);
                    int size=ScreenUtils.dip2px(context,10);
                    redPoint.setBounds(0,0,size,size);
                    // On the right side the dot sits after the text, with 6dp padding instead of
                    // the left side's 8dp.
                    rightLong.setCompoundDrawables(null,null,redPoint,null);
                    int padding=ScreenUtils.dip2px(context,6);
                    rightLong.setCompoundDrawablePadding(padding);
                }

                break;
        }
    }


}
