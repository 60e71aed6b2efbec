/*
 * Builds one chat row: an avatar and a container for message views, inflated from the left or
 * right layout according to type. The type-based constructor converts the fixed dp spacings to
 * pixels and inflates the layout. The AttributeSet constructor does neither, so headPortrait and
 * mMessageLayout stay null, and every method that uses them needs the other constructor.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

public class WXMessageView extends LinearLayout {
	public final static int TYPE_LEFT=1;
	public final static int TYPE_RIGHT=2;
	private int type;
	private ImageView headPortrait;//头像布局
	private LinearLayout mMessageLayout;//消息体布局
	private int dp8;//图片和边框间距8
	private int dp40;//靠近另一边的间距40
	private int dp65;//据边间距65
	
	public WXMessageView(Context context,int type) {
		super(context);
		this.type=type;
		this.dp8=ScreenUtils.dip2px(context, 8);
		this.dp40=ScreenUtils.dip2px(context, 40);
		this.dp65=ScreenUtils.dip2px(context, 65);
		setLayout(context);
	}

	public WXMessageView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLayout(Context context){
		ScreenUtils.getScreenWidth(getContext());
		if(type==TYPE_LEFT){
			inflate(context, R.layout.layout_message_item_left, this);
			mMessageLayout=(LinearLayout) findViewById(R.id.left_message_item);
			headPortrait=(ImageView) findViewById(R.id.left_iv);
		}else{
			inflate(context, R.layout.layout_message_item_right, this);
			mMessageLayout=(LinearLayout) findViewById(R.id.right_message_item);
			headPortrait=(ImageView) findViewById(R.id.right_iv);
		}
		// The row fills the parent's width with a 10 dp gap above it.
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int margin=ScreenUtils.dip2px(context, 10);
		lp.setMargins(0, margin, 0, 0);
		setLayoutParams(lp);
	}
	public void setMessageLayoutMargin(){
		// The ScreenUtils.isDuan result picks a 40 dp or 65 dp margin for the message container,
		// placed on its left for left rows and on its right for right rows.
		boolean isDuan=ScreenUtils.isDuan(getContext());
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mMessageLayout.getLayoutParams();
		if(type==TYPE_LEFT){
			if(isDuan){
				lp.setMargins(dp40, 0, 0, 0);
			}else{
				lp.setMargins(dp65, 0, 0, 0);
			}
		}else{
			if(isDuan){
				lp.setMargins(0, 0, dp40, 0);
			}else{
				lp.setMargins(0, 0, dp65, 0);
			}
		}
		mMessageLayout.setLayoutParams(lp);
	}

	public void addMessage(View view){
		//设置图片的头像的边距，对齐气泡边框
		if(view instanceof WXPictureView){
			LayoutParams lp=(LayoutParams) headPortrait.getLayoutParams();
			if(type==TYPE_LEFT){
				lp.setMargins(0, 0, dp8, 0);
			}else{
				lp.setMargins(dp8, 0, 0, 0);
			}
			headPortrait.setLayoutParams(lp);
		}
		mMessageLayout.addView(view);
	}
	public ImageView getHeadPortrait() {
		return headPortrait;
	}

	/**
	 * 该消息view的作用 1:左侧 2:右侧
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	public void setHeadPortrait(Bitmap bmp) {
		headPortrait.setImageBitmap(bmp);
	}
}
