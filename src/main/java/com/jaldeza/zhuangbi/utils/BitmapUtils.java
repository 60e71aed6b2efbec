/*
 * Both setters classify url the same way. A parseable integer is a built-in portrait index, and
 * anything else falls into the NumberFormatException branch. There, null or empty means the
 * default drawable and any other string goes to the image loader. setRoundIv rounds built-in
 * drawables itself with getRoundedCornerBitmap and lets the loader round other images with a
 * RoundedBitmapDisplayer.
 */
package com.jaldeza.zhuangbi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 头像/图片显示工具
 */
public class BitmapUtils {

	/**
	 * url is a portrait number (index into Cansu.LxrPortraitIDs; out of range sets nothing),
	 * null/empty for the default portrait, or an image path/uri loaded through GlobApp.
	 */
	public static void setIv(String url, ImageView iv, Context context) {
		try {
			// Integer.parseInt also throws NumberFormatException for null, so the null check only
			// needs to live in the catch; "-1" parses but is out of range and leaves iv unchanged.
			int id = Integer.parseInt(url);
			if (id >= 0 && id < Cansu.LxrPortraitIDs.length) {
				iv.setImageResource(Cansu.LxrPortraitIDs[id]);
			}
		} catch (NumberFormatException e) {
			if (url == null || url.length() == 0) {
				iv.setImageResource(R.drawable.img_10000);
			} else {
				GlobApp.setImage(url, iv);
			}
		}
	}

	/**
	 * Same as setIv, but the picture gets rounded corners (6dp).
	 */
	public static void setRoundIv(String url, ImageView iv, Context context) {
		int radius = ScreenUtils.dip2px(context, 6);
		try {
			int id = Integer.parseInt(url);
			if (id >= 0 && id < Cansu.LxrPortraitIDs.length) {
				iv.setImageBitmap(getRoundedCornerBitmap(BitmapFactory.decodeResource(
						context.getResources(), Cansu.LxrPortraitIDs[id]), radius));
			}
		} catch (NumberFormatException e) {
			if (url == null || url.length() == 0) {
				iv.setImageBitmap(getRoundedCornerBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.img_10000), radius));
			} else {
				// Copies the shared options and swaps only the displayer, so GlobApp's options
				// keep their own displayer.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cloneFrom(GlobApp.getOptions())
						.displayer(new RoundedBitmapDisplayer(radius)).build();
				GlobApp.getLoader().displayImage(url, iv, options);
			}
		}
	}

	/**
	 * Returns a copy of bitmap with its corners rounded by roundPx pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The opaque rounded rectangle acts as a mask: SRC_IN then keeps bitmap pixels only where
		// it was drawn, and ARGB_8888 lets the cut corners stay transparent.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
