/*
 * Holds process-wide state that other classes read as static fields: the application context, the
 * logged-in user, a first-login flag and the local storage folders. onCreate stores the context
 * and initializes the shared ImageLoader. The static getImageLoaderOptions variants all build
 * their options from one private builder, so they share the same placeholder, caching and bitmap
 * settings.
 */
package com.milalix.youxt.tvbox;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.milalix.youxt.tvbox.bean.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 应用入口：保存全局的登录用户、上下文和本地目录，并初始化图片加载。
 */
public class EducationApplication extends Application {

	/**
	 * Null until onCreate has run, so it must not be read earlier than that.
	 */
	public static Context context;
	// 当前登录用户，未登录为null
	public static User user;
	// 首次登录的送学豆提示是否已显示
	public static boolean isShowFreeGold;
	// 游客的用户ID
	public static String defaultUserId = "0";

	// 本地根目录（SeriaUtils在类加载时读取，所以这里静态初始化）
	public static String FOLDER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/youxuetang/";
	// 下载资源目录
	public static String FOLDER_RESOURCE = FOLDER_ROOT + "resource/";

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// ImageLoader must be initialized once before any display call; the default options set
		// here are the non-rounded ones.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(getImageLoaderOptions(false)).build());
	}

	/**
	 * @param round 是否圆角
	 */
	public static DisplayImageOptions getImageLoaderOptions(boolean round) {
		DisplayImageOptions.Builder builder = builder(R.drawable.ad_default_icon);
		if (round) {
			// Corner radius of 12 pixels; without this flag the options use the library's default
			// displayer.
			builder.displayer(new RoundedBitmapDisplayer(12));
		}
		return builder.build();
	}

	/**
	 * @param defaultIconResId 加载中和加载失败时显示的图片
	 */
	public static DisplayImageOptions getImageLoaderOptions(int defaultIconResId) {
		return builder(defaultIconResId).build();
	}

	// 圆形头像
	public static DisplayImageOptions getImageLoaderOptionsOfCircle() {
		return builder(R.drawable.user_icon).displayer(new CircleBitmapDisplayer()).build();
	}

	private static DisplayImageOptions.Builder builder(int defaultIconResId) {
		// One drawable serves for loading, an empty URI and failure. RGB_565 stores two bytes per
		// pixel and drops alpha, which halves memory compared with ARGB_8888.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultIconResId)
				.showImageForEmptyUri(defaultIconResId).showImageOnFail(defaultIconResId)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565);
	}
}
