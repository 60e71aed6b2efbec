/*
 * Shows update details and, when the download button is tapped, fetches the APK from
 * Update.getDownurl on a background thread into ZBJT/Update/ on external storage. The thread
 * reports back through a Handler created on the clicking thread, using the DOWN_ and related
 * codes. Those messages raise toasts for errors, move the progress view, or, on completion, hand
 * the file path to installApk. installApk launches the system installer only when the archive's
 * package name and signature set match the running app, and deletes the file otherwise.
 */
package com.jaldeza.zhuangbi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.base.Update;
import com.jaldeza.zhuangbi.utils.ScreenUtils;
import com.jaldeza.zhuangbi.view.UpdataProgressView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdataDialog extends Dialog implements OnClickListener{
	/**
	 * Supplies the URL, version name, title, text and autoup flag; onCreate calls getAutoup on it
	 * directly, so it must be non-null by then.
	 */
	Update update;
	Context mContext;
	UpdataProgressView progressView;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by the Handler when
	 * DOWN_UPDATE arrives.
	 */
	int progress;
	
	/**
	 * Message codes sent from the download thread to the Handler built in onClick.
	 */
	private static final int DOWN_NOSDCARD = 1;

	private static final int DOWN_UPDATE = 2;

	private static final int DOWN_OVER = 3;
	
	private static final int NO_SDPRESS = 4;

	private static final int URL_NO = 5;

	public UpdataDialog(Context context,Update update) {
		super(context,R.style.ChatSeleterDialog);
		this.update=update;
		this.mContext=context;
		progress=0;
	}

	/**
	 * Returns quietly if the file is gone, and deletes it if its signatures differ. Otherwise it
	 * opens it as a package archive; FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be
	 * an Activity.
	 */
	private void installApk(String path) {
		File file = new File(path);
		if (!file.exists())
			return;
		if (!hasMatchingSignature(path)) {
			file.delete();
			return;
		}


		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");

	
		mContext.startActivity(intent);
	}

	/**
	 * True only if the archive parses, names this app's package and has at least one signature,
	 * and its signature set equals the installed app's. Sets ignore order, so {A,B} matches {B,A},
	 * but {A} does not match {A,B}.
	 */
	private boolean hasMatchingSignature(String path) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	@Override
	public void onClick(View v) {
		// getDownurl must be non-null because trim is called on it; a blank URL makes the click do
		// nothing.
		if (update!=null&&!TextUtils.isEmpty(update.getDownurl().trim())) {
			progressView.setVisibility(View.VISIBLE);

			// Created on the clicking thread, so handleMessage runs there and can touch views and
			// show toasts.
			final Handler mHandler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case DOWN_NOSDCARD:
						Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", 3000).show();
						break;
					case URL_NO:
						Toast.makeText(mContext, "下载地址错误", 3000).show();
						break;
					case NO_SDPRESS:
						Toast.makeText(mContext, "无法下载安装文件，请检查应用SD卡权限", 3000).show();
						break;
					case DOWN_UPDATE:

						progressView.setProgress(progress);

						break;
					case DOWN_OVER:
						// DOWN_OVER carries the saved file path in msg.obj.
						installApk((String)msg.obj);
						break;

					default:
						break;
					}
				}



			};

			final Thread downLoadThread = new Thread(new Runnable() {
				@Override
				public void run() {

					// For example, version name "2.1" gives "ZBJT_2.1.apk".
					String upDatefileName="ZBJT_"+update.getVersionname()+".apk";

					String dir="";
					String filePath="";
					
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						String sdpath = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/";
						
						String savePath = sdpath+"ZBJT/Update/";
						File updatedir = new File(savePath);
						if (!updatedir.exists()) {
							updatedir.mkdirs();
						}

						// If the directory still does not exist after mkdirs, filePath stays
						// empty, so DOWN_NOSDCARD is sent below even when NO_SDPRESS was sent
						// here.
						if(!updatedir.exists()) {
							boolean write = (mContext.getPackageManager().checkPermission(
									android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
									"com.qixiao.ppxiaohua") == PackageManager.PERMISSION_GRANTED);
							if (write) {
								mHandler.sendEmptyMessage(NO_SDPRESS);		
							}
						}else {
							dir=savePath;
							filePath = dir + upDatefileName;
						}


					}

					if (TextUtils.isEmpty(filePath)) {
						mHandler.sendEmptyMessage(DOWN_NOSDCARD);
						return;
					} else {

						File file = new File(filePath);
						// Clears any earlier copy of the same name before writing.
						if (file.exists()) {
							file.delete();
						}

						try {
							FileOutputStream fos = new FileOutputStream(file);

							URL url = new URL(update.getDownurl());

							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							conn.connect();
							// Returns -1 when the server gives no length; the progress formula
							// below handles that.
							int leng = conn.getContentLength();
							InputStream is = conn.getInputStream();

							byte[] buf = new byte[1024];
							int ndown = 0;
							while (true) {

								int numread = is.read(buf);
								// End of stream: post the path for installation, then leave the
								// loop.
								if (numread == -1) {
									Message msg = Message.obtain();
									msg.obj = filePath;
									msg.what = DOWN_OVER;
									mHandler.sendMessage(msg);
									break;
								}

								fos.write(buf, 0, numread);
								ndown += numread;
								// Percent of Content-Length: 512 of 2048 bytes gives 25; 0 while the
								// length is unknown (-1).
								progress = leng > 0 ? (int) ((float) ndown / leng * 100) : 0;
								// At most one progress message per 1024-byte read.
								mHandler.sendEmptyMessage(DOWN_UPDATE);

							}
							fos.close();

							is.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(NO_SDPRESS); 
						} catch (MalformedURLException e) {
							mHandler.sendEmptyMessage(URL_NO);
							e.printStackTrace();
						} catch (IOException e) {
							mHandler.sendEmptyMessage(NO_SDPRESS); 
							e.printStackTrace();
						}

					}

				}
			});
			
			downLoadThread.start();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_updata);
		// Widens the layout on screens wider than 360dp to the screen width minus 60dp. For
		// example, if 360dp is 1080px and 60dp is 180px, a 1440px screen gets a minimum width of
		// 1260px.
		if (ScreenUtils.getScreenWidth(mContext)>ScreenUtils.dip2px(mContext, 360)) {
			findViewById(R.id.updata_layout).setMinimumWidth(ScreenUtils.getScreenWidth(mContext)-ScreenUtils.dip2px(mContext, 60));	

		}

		// Only autoup "1" blocks back; any other value, including null, leaves the dialog
		// cancelable.
		if ("1".equals(update.getAutoup())) {
			setCancelable(false);	
		}else {			
			setCancelable(true);
		}


		TextView title=(TextView) findViewById(R.id.updata_title);

		// Title and text are optional; the layout's defaults stay when they are missing.
		if (update!=null && !TextUtils.isEmpty(update.getTitle()) && title!=null) {
			title.setText(update.getTitle());
		}
		if (update!=null && update.getText()!=null) {
			((TextView)findViewById(R.id.updata_content_text)).setText(update.getText());
		}
		findViewById(R.id.updata_down).setOnClickListener(this);
		progressView=(UpdataProgressView) findViewById(R.id.updata_progress);
	}

}
