/*
 * Shows an image as a chat bubble. The picture at path is decoded, trimmed to a height-to-width
 * ratio between 4:7 and 7:4, and scaled so its longer side is 140 dp. It is then clipped to a
 * rounded shape with a pointer and given a border. MODE_CROP uses getBitmapPathLeft, which puts
 * the pointer on the right edge, and any other mode puts it on the left. The finished bitmap fills
 * one ImageView, and its size becomes the view's measured size.
 */
package com.jaldeza.zhuangbi.wx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

@SuppressLint("NewApi")
public class WXPictureView extends FrameLayout {
	
	int MODE_CROP=1;
	int MODE_Scale=2;
	int MODE_OK=3;
	
	private int mWidth;
	private int mHeight;
	private int d1;
	private int d2;
	private int dp20;
	int dp40;
	int dp80;
	int dp140;

	public WXPictureView(Context context, String path,int mode) {
		super(context);
		// d1 is 5 dp and is passed as the corner size; d2 is 10 dp and is passed as the strip left
		// for the pointer.
		d1= ScreenUtils.dip2px(context, 5);
		d2=ScreenUtils.dip2px(context, 10);
		dp20= ScreenUtils.dip2px(context, 20);
		dp40= ScreenUtils.dip2px(context, 40);
		dp80= ScreenUtils.dip2px(context, 80);
		dp140= ScreenUtils.dip2px(context, 140);
		
		Bitmap bitmap=ImageCrop(path);
		//设置三角的位置
		if(mode==MODE_CROP){
			bitmap =toRoundBitmap(bitmap,true, false, d1, d2, dp20);
		}else{
			bitmap =toRoundBitmap(bitmap,false,true, d1, d2, dp20);
		}
		setPicture(context, bitmap,mode);
	}

	public WXPictureView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按比例，截取图片
	 * @param path
	 * @return
	 */
	public Bitmap ImageCrop(String path) {
		Bitmap bitmap = null;
		if(!TextUtils.isEmpty(path)){
			if(path.startsWith("file://")){
				path=path.substring(7);
			}
			bitmap = BitmapFactory.decodeFile(path);
		}
		if(bitmap==null){
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_10000);
		}
		return ImageCrop(bitmap);
	}
	private Bitmap ImageCrop(Bitmap b) {
		if(b==null){
			b = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_10000);
		}
		int w = b.getWidth(); // 得到图片的宽，高
		int h = b.getHeight();
		//高比宽4/7–1.75
		float bili=(float)h/w;
		// In-range ratios are scaled so the longer side becomes 140 dp, e.g. 700x400 becomes 140
		// dp wide and 80 dp high.
		if ((bili >= 0.5714286f)&&(bili<=1.75f)) {
			Matrix matrix=new Matrix();
			float sw;
			if(bili>=1){		//按照高比较
				sw = (float) dp140/h;
			}else{				//按照宽进行比较
				sw = (float) dp140/w;
			}
			matrix.setScale(sw, sw);
			b = Bitmap.createBitmap(b, 0, 0,b.getWidth(), b.getHeight(),matrix, true);
		} else if(bili < 0.5714286f){
			int hNew = h;
			int wNew = (int) (hNew * 7 / 4f);
			int retX = (int) ((w - wNew) / 2f);
			b = Bitmap.createBitmap(b, retX, 0, wNew, hNew);
			b=ImageCrop(b);
		} else if(bili > 1.75f){
			int wNew = w;
			int hNew = (int) (wNew * 7 / 4f);
			int retY = (int) ((h - hNew) / 2f);
			b = Bitmap.createBitmap(b, 0, retY, wNew, hNew);
			b=ImageCrop(b);
		}
		return b;
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap,boolean isLeft, boolean isRight,int width1,int width2,int circel) {
		// When both side flags are true the input is returned unshaped; the constructor always
		// passes exactly one true flag.
		if(!isLeft || !isRight){
			int width = bitmap.getWidth(); // 宽
			int height = bitmap.getHeight(); // 高
			Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个新的bitmap
			Canvas canvas = new Canvas(output); // canvas
			final int color = 0xffa1a1a1;
			final Paint paint = new Paint();
			// The same square is both source and destination, so the picture is drawn at its own
			// scale from the origin.
			final Rect rect = new Rect(0, 0, height * 2, height * 2);
	
			// 图片平滑
			paint.setAntiAlias(true);
			// 填充颜色
			paint.setColor(color);
	
			// 画气泡
			canvas.drawARGB(0, 0, 0, 0);
			Path p;
			if(isLeft){
				p = getBitmapPathLeft(width, height, width1,width2,circel);
			}else{
				p = getBitmapPathRight(width, height, width1,width2,circel);
			}
			canvas.drawPath(p, paint);
	
			// 图片内容
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
	
			// 边框
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawPath(p, paint);
			bitmap = output;
		}
		return bitmap;
	}

	// 左边气泡，width:宽度，height:长度，d1:绘制圆角，d2:绘制箭头
	public static Path getBitmapPathLeft(int width, int height, int d1,int d2,int circel) {
		// The body is a rounded rectangle from x 0 to width - d2. The pointer leaves its right
		// side between y = circel*3/4 and circel*5/4 and peaks near x = width - d2 + circel/3.
		// With circel 40 px, that is y 30 to 50 with the tip at width - d2 + 13.
		Path p = new Path();
		// 左上角
		p.moveTo(d1, 0);
		p.quadTo(0, 0, 0, d1);
		// 左下角
		p.lineTo(0, height - d1);
		p.quadTo(0, height, d1, height);
		// 右下角
		p.lineTo(width - d1 - d2, height);
		p.quadTo(width - d2, height, width - d2, height - d1);
		// 画箭头
		p.lineTo(width - d2, circel * 5 / 4);
		p.lineTo(width - d2 + circel / 3 - circel / 14, circel / 14 + circel);
		p.quadTo(width - d2 + circel / 3, circel, width - d2 + circel / 3 - circel / 14, circel
				- circel / 14);
		p.lineTo(width - d2, circel * 3 / 4);
		// 右上角
		p.lineTo(width - d2, d1);
		p.quadTo(width - d2, 0, width - d2 - d1, 0);
		p.close();
		return p;
	}

	// 右边气泡，width:宽度，height:长度,d1:绘制圆角，d2:绘制箭头
	public static Path getBitmapPathRight(int width, int height, int d1,int d2,int circel) {
		// Mirrors getBitmapPathLeft: every x becomes width - x, so width - (width - d2) is simply
		// d2, and the pointer sits on the left side.
		Path p = new Path();
		// 右上角
		p.moveTo(width - d1, 0);
		p.quadTo(width, 0, width, d1);
		// 右下角
		p.lineTo(width, height - d1);
		p.quadTo(width, height, width - d1, height);
		// 左下角
		p.lineTo(width - (width - d1 - d2), height);
		p.quadTo(width - (width - d2), height, width - (width - d2), height - d1);
		// 画箭头
		p.lineTo(width - (width - d2), circel * 5 / 4);
		p.lineTo(width - (width - d2 + circel / 3 - circel / 14), circel / 14 + circel);
		p.quadTo(width - (width - d2 + circel / 3), circel, width	- (width - d2 + circel / 3 - circel / 14), circel - circel / 14);
		p.lineTo(width - (width - d2), circel * 3 / 4);
		// 左上角		
		p.lineTo(width - (width - d2), d1);
		p.quadTo(width - (width - d2), 0, width - (width - d2 - d1), 0);
		p.close();
		return p;
	}
	
	private void setPicture(Context context,Bitmap bitmap,int mode) {
		ImageView iv = new ImageView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(),bitmap.getHeight());
		iv.setLayoutParams(layoutParams);
		iv.setImageBitmap(bitmap);
		this.addView(iv);
		mHeight=bitmap.getHeight();
		mWidth=bitmap.getWidth();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces the view to the bitmap's size whatever the parent asks.
		this.setMeasuredDimension(mWidth, mHeight);
	}
}
