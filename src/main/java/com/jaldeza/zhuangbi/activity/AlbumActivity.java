/*
 * Starts a system picker for any image type and copies the chosen content into the app's files
 * directory under a fresh name. It then finishes with that path as the result. The activity has no
 * layout of its own and always finishes in onActivityResult, whether the copy worked or not.
 */
package com.jaldeza.zhuangbi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldeza.zhuangbi.utils.Cansu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图: 打开系统图片选择器, 把选中的图片复制到应用目录,
 * 以 "path" (带 Cansu.FILE_PIX 前缀的文件路径) 返回 RESULT_OK; 取消则返回 RESULT_CANCELED。
 */
public class AlbumActivity extends Activity {

	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 重建时选择器已在前台, 不再重复打开
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The millisecond stamp gives each pick its own file; the .jpg name is fixed whatever
			// format the source has.
			File file = new File(getFilesDir(), "album_" + System.currentTimeMillis() + ".jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int len;
				// read returns -1 at end of stream; writing only len bytes keeps a short last
				// chunk from copying stale bytes left in the buffer.
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("path", Cansu.FILE_PIX + file.getAbsolutePath()));
			} catch (IOException e) {
				e.printStackTrace();
				setResult(RESULT_CANCELED);
			}
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
