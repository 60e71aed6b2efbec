/*
 * Shows one image full-screen with Cancel and OK buttons below it. On OK it cuts the largest
 * centred square from the decoded bitmap, writes it as JPEG at quality 90 into the files directory
 * and returns its path. Callers start it through the static startActivity so the path and number
 * extras are set, and the result reaches their onActivityResult under their own request code. The
 * decoded bitmap lives in a field between onCreate and the click.
 */
package com.jaldeza.zhuangbi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.utils.Cansu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪: 显示图片, 确定时截取居中的正方形, 存入应用目录,
 * 位图放入 GlobApp.setBmLxr, 以 "crop_image" (带 Cansu.FILE_PIX 前缀的路径) 返回 RESULT_OK。
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

	private static final String EXTRA_PATH = "path";
	private static final String EXTRA_NUM = "num";

	private Bitmap bitmap;
	private View btnCancel;

	/**
	 * @param path 图片路径, 可带 file:// 前缀
	 * @param num  调用方的编号, 用于裁剪结果的文件名
	 */
	public static void startActivity(Activity activity, String path, int requestCode, int num) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra(EXTRA_PATH, path);
		intent.putExtra(EXTRA_NUM, num);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra(EXTRA_PATH);
		// Decoding needs a plain file path, so the FILE_PIX prefix that AlbumActivity adds is
		// stripped here; path must not be null or startsWith throws.
		if (path.startsWith(Cansu.FILE_PIX)) {
			path = path.substring(Cansu.FILE_PIX.length());
		}
		// 按短边约 640 像素采样, 避免大图占满内存
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// Example: a 4000 x 3000 image gives 3000 / 640 = 4, so it decodes at 1000 x 750; a 600 px
		// short side gives 0, which is raised to 1 for full size.
		opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / 640);
		opts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, opts);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		// Height 0 with weight 1 lets the image take all the height the button bar leaves.
		root.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		btnCancel = addButton(bar, "取消");
		addButton(bar, "确定");
		root.addView(bar);
		setContentView(root);
	}

	private View addButton(LinearLayout bar, String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 30, 0, 30);
		tv.setOnClickListener(this);
		bar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}

	@Override
	public void onClick(View v) {
		// Any click that is not Cancel counts as OK, since the bar holds only these two buttons.
		if (v == btnCancel) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Example: a 1000 x 750 bitmap gives side 750 and offsets (125, 0).
		Bitmap crop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		File file = new File(getFilesDir(), "crop_" + getIntent().getIntExtra(EXTRA_NUM, 0) + "_"
				+ System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// The cropped bitmap is handed to GlobApp only after the file is written; a failed
			// write returns RESULT_CANCELED instead.
			GlobApp.setBmLxr(crop);
			setResult(RESULT_OK, new Intent().putExtra("crop_image", Cansu.FILE_PIX + file.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
