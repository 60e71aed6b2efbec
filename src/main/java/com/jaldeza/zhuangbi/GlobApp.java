/*
 * Application subclass that keeps process-wide state in statics: the app context, one Volley
 * request queue, a configured image loader with two display option sets, and four Bitmap slots.
 * onCreate sets up the context, User-Agent, loader and queue. After that, other code calls
 * getJsonStr to queue HTTP requests and setImage to load images into views. The getters rebuild a
 * value lazily when its static is null, and cleanAllBm recycles and clears the bitmap slots.
 */
package com.jaldeza.zhuangbi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**用于设置全局变量保存 */


public class GlobApp extends Application{

	/**
	 * The setters store the caller's reference. cleanAllBm recycles these bitmaps, so no screen
	 * may draw one after that call.
	 */
	private static Bitmap bmQQMyself;
	private static Bitmap bmQQOpption;
	private static Bitmap bmLxr;
	private static Bitmap bmCache;
	public static Context mContext;


	/**
	 * Both are built with identical settings in setImageLoader and in their getters.
	 */
	private static DisplayImageOptions options,optionsMy;
	private static ImageLoader loader;
	private static RequestQueue mQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored so static helpers can reach a context without an Application instance.
		mContext=getApplicationContext();
		// 请求头的 User-Agent 要建 WebView 才能取到, 须在主线程先取好
		Cansu.getUa();
		setImageLoader();
		mQueue = getHttpQueue(mContext);
		mQueue.start();
	}
	/**
	 * Queues a request on the shared queue. If onCreate has not yet created the queue, it creates
	 * and starts one from the given context, and results come back through the request's own
	 * listeners.
	 */
	public static void getJsonStr(Context context, Request<String> request){

		if (mQueue == null){
			mQueue = getHttpQueue(context);
			mQueue.start();
		}
		mQueue.add(request);
	}
	private static RequestQueue getHttpQueue(Context context){
		return Volley.newRequestQueue(context);
	}


	/**
	 * Caches the library singleton. displayImage only works after init in setImageLoader, and the
	 * library throws IllegalStateException otherwise.
	 */
	public static ImageLoader getLoader() {
		if (loader != null){
			return loader;
		}else{
			loader=ImageLoader.getInstance();
			return loader;
		}
	}
	/**
	 * Normally built in setImageLoader already, so this branch only runs while options is still
	 * null.
	 */
	public static DisplayImageOptions getOptions() {
		if (options != null){
			return options;
		}else{
			// RGB_565 uses 2 bytes per pixel instead of 4, so a 1000×1000 image takes about 2 MB
			// rather than 4 MB in the memory cache.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.img_10000) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.drawable.img_10000)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.img_10000) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			return options;
		}
	}
	public static DisplayImageOptions getMyOptions() {
		if (optionsMy != null){
			return optionsMy;
		}else{
			optionsMy = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.img_10000) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.drawable.img_10000)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.img_10000) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			return optionsMy;
		}
	}

	private void setImageLoader() {
		// The disk cache is capped at both 100 MiB (104,857,600 bytes) and 150 files, whichever
		// limit is reached first. LIFO order loads the most recently requested images first, and
		// worker threads run two steps below normal priority.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024) // 缓存大小
				.diskCacheFileCount(150) // 缓存文件数
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Must run before any displayImage call, which is why onCreate calls this method before
		// any view loads an image.
		ImageLoader.getInstance().init(configuration);
		loader= ImageLoader.getInstance();
		options=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_10000) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.img_10000)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.img_10000) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		optionsMy=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_10000) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.img_10000)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.img_10000) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}


	/**
	 * A null view is ignored. A null URL is passed on as an empty string, so the loader shows the
	 * options' empty-URI image instead of failing.
	 */
	public static void setImage(String url, ImageView imageview) {
		if (imageview!=null) {
			if (url!=null) {
				getLoader().displayImage(url, imageview,getMyOptions());
			}else {
				getLoader().displayImage("", imageview, getMyOptions());
			}

		}
	}

	public static void setImage(String url, ImageView imageview,
								ImageLoadingListener listener) {
		if (imageview!=null) {
			if (url!=null) {
				getLoader().displayImage(url, imageview,getOptions(),listener);
			}else {
				// With a null URL the listener is not passed on, so it gets no callbacks for this
				// load.
				getLoader().displayImage("", imageview, getOptions());
			}
		}
	}

	

	public static Bitmap getBmQQMyself() {
		return bmQQMyself;
	}
	public static void setBmQQMyself(Bitmap bm) {
		bmQQMyself = bm;
	}
	public static Bitmap getBmQQOpption() {
		return bmQQOpption;
	}
	public static void setBmQQOpption(Bitmap bm) {
		bmQQOpption = bm;
	}
	public static void setBmLxr(Bitmap bm) {
		GlobApp.bmLxr = bm;
	}
	public static Bitmap getBmLxr() {
		return bmLxr;
	}
	public static void setBmCache(Bitmap bm) {
		GlobApp.bmCache = bm;
	}
	public static Bitmap getBmCache() {
		return bmCache;
	}
	/**
	 * recycle frees each bitmap's pixel memory, and nulling the field makes later getters return
	 * null rather than a recycled bitmap. System.gc is only a request to the runtime.
	 */
	public static void cleanAllBm(){
		if (bmCache != null){
			bmCache.recycle();
			bmCache = null;
		}
		if (bmQQMyself != null){
			bmQQMyself.recycle();
			bmQQMyself = null;
		}
		if (bmQQOpption != null){
			bmQQOpption.recycle();
			bmQQOpption = null;
		}
		if (bmLxr != null){
			bmLxr.recycle();
			bmLxr = null;
		}
		System.gc();
	}

}
