/*
 * Common base for activities. It reports itself to the application on resume, animates a loading
 * indicator, lets a handler consume the back key, and routes camera, gallery and crop results to
 * hooks that subclasses override. pictureUri is shared state: takePicture sets it before
 * launching, and onActivityResult reads it back for camera and crop results. One Timer thread runs
 * delayed work and is cancelled in onDestroy. Static helpers cover soft input, list lookup, cache
 * checks, multipart file parts, MIME types and media scanning.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.cache.CacheDbHelper;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.IntentHelper;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * 所有Activity的基类：加载提示、返回键拦截、拍照/选图、软键盘和文件的公共处理
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/** 拍照、图库选图、裁剪的请求码 */
	public static final int REQUEST_TAKE_PICTURE = 101;
	public static final int REQUEST_PICK_PICTURE = 102;
	public static final int REQUEST_CROP_PICTURE = 103;

	int loadingDotCount = 0;
	boolean loadingAnimating = false;
	Runnable loadingDotsRunnable;
	Handler loadingHandler = new Handler();
	/**
	 * Periodic runnable that showLoading posts and hideLoading removes; loadingAnimating keeps it
	 * from being posted twice.
	 */
	Runnable loadingTimer = new PeriodicRunnable(this);

	private BackPressHandler backHandler;
	private Uri pictureUri;
	/**
	 * One background thread shared by scheduleDelayedTask and showKeyboardDelayed, so their tasks
	 * run off the UI thread.
	 */
	private final Timer timer = new Timer();

	/**
	 * 返回键拦截：返回true表示已处理，Activity不再关闭
	 */
	public interface BackPressHandler {
		boolean handleBackPress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resumed activity is reported only to applications that extend BaseApplication.
		if (getApplication() instanceof BaseApplication) {
			((BaseApplication) getApplication()).onActivityChanged(this);
		}
	}

	@Override
	protected void onDestroy() {
		loadingAnimating = false;
		// A cancelled Timer rejects new tasks with IllegalStateException, so nothing can be
		// scheduled after onDestroy.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	public void setBackHandler(BackPressHandler handler) {
		backHandler = handler;
	}

	@Override
	public void onBackPressed() {
		if (backHandler != null && backHandler.handleBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * 显示标题栏上的加载提示（R.id.loading），是文本时显示"加载中..."动画
	 */
	public void showLoading() {
		View loading = findViewById(AppResources.ViewIds.loading);
		if (loading == null) {
			return;
		}
		loading.setVisibility(View.VISIBLE);
		// Calling showLoading again while it animates only shows the view again and posts nothing
		// new.
		if (loading instanceof TextView && !loadingAnimating) {
			loadingDotsRunnable = new LoadingDotsRunnable(this, (TextView) loading);
			loadingAnimating = true;
			loadingHandler.post(loadingTimer);
		}
	}

	public void hideLoading() {
		loadingAnimating = false;
		// Removes any queued post of loadingTimer, so the periodic runnable stops even if it is
		// already waiting.
		loadingHandler.removeCallbacks(loadingTimer);
		View loading = findViewById(AppResources.ViewIds.loading);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	/**
	 * 一次异步加载结束，retryCount为请求的retryCount
	 */
	public void onLoadFinished(int retryCount) {
	}

	/** 在UI线程刷新界面，可在任意线程调用 */
	public void postRefreshUi() {
		new PostUiRunnable(this).run();
	}

	public void refreshUi() {
	}

	/** delay毫秒后在计时线程调用onDelayedTask */
	public void scheduleDelayedTask(long delay) {
		// The task runs on the timer thread, so onDelayedTask has to post to the UI thread before
		// it touches views.
		timer.schedule(new DelayedTask(this), delay);
	}

	public void onDelayedTask(BaseActivity activity) {
	}

	/** 300毫秒后为getInputView()弹出软键盘 */
	public void showKeyboardDelayed() {
		timer.schedule(new ShowKeyboardTask(this), 300);
	}

	public View getInputView() {
		return getCurrentFocus();
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With nothing focused there is no window token, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 列表加载中的旋转动画 */
	public static Animation getLoadingAnimation() {
		// Turns the view a full circle about its centre once per second, forever, at constant
		// speed.
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Looks up the platform's status_bar_height dimension by name and returns 0 when that
		// resource is absent.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public int getStatusBarHeight() {
		return getStatusBarHeight(this);
	}

	/** 窗口中显示adapter的ListView，没有时返回null */
	public ListView getListView(Adapter adapter) {
		return searchListView(getWindow().getDecorView(), adapter);
	}

	/** 窗口中的第一个ListView */
	public ListView getScrollListView() {
		// A null adapter matches any ListView, so this returns the first one found.
		return searchListView(getWindow().getDecorView(), null);
	}

	public static ListView searchListView(View view, Adapter adapter) {
		if (view instanceof ListView) {
			Adapter a = ((ListView) view).getAdapter();
			if (a instanceof HeaderViewListAdapter) {
				// ListViews with headers or footers wrap their adapter, so the wrapped adapter is
				// the one compared.
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			}
			if (adapter == null || a == adapter) {
				return (ListView) view;
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = searchListView(group.getChildAt(i), adapter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** url的数据是否已在本地缓存 */
	public static boolean isCached(String url) {
		Cursor cursor = CacheDbHelper.queryByName(CacheManager.getInstance().getWritableDb(), url);
		// A url counts as cached when at least one row has that name; the cursor is closed either
		// way.
		boolean cached = cursor != null && cursor.moveToFirst();
		if (cursor != null) {
			cursor.close();
		}
		return cached;
	}

	/** 调用相机拍照，结果交给onPictureSelected */
	public void takePicture() {
		pictureUri = IntentHelper.captureImage(this, REQUEST_TAKE_PICTURE, null, null);
	}

	/** 从图库选图，结果交给onPictureSelected */
	public void pickPicture() {
		IntentHelper.pickImage(this, REQUEST_PICK_PICTURE);
	}

	/** 裁剪为正方形（ClipPicture），结果交给onPictureCropped */
	public void cropPicture(Uri uri) {
		startActivityForResult(new Intent(this, ClipPicture.class).setData(uri), REQUEST_CROP_PICTURE);
	}

	public Uri getPictureUri() {
		return pictureUri;
	}

	public void setPictureUri(Uri uri) {
		pictureUri = uri;
	}

	public boolean hasPicture() {
		return pictureUri != null;
	}

	/** 拍照或选图结束，取消时uri为null */
	public void onPictureSelected(Uri uri) {
	}

	public void onPictureCropped(Uri uri) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TAKE_PICTURE || requestCode == REQUEST_PICK_PICTURE) {
			Uri uri = null;
			if (resultCode == RESULT_OK) {
				// A camera result uses the uri saved by takePicture, not the returned intent. A
				// gallery result takes the intent's data, and gives null when there is none.
				uri = requestCode == REQUEST_TAKE_PICTURE ? pictureUri : (data != null ? data.getData() : null);
			}
			// Any non-OK result, such as a cancel, clears pictureUri and calls onPictureSelected
			// with null.
			pictureUri = uri;
			onPictureSelected(uri);
		} else if (requestCode == REQUEST_CROP_PICTURE && resultCode == RESULT_OK) {
			// Falls back to pictureUri when the crop result carries no uri; a crop that does not
			// return OK calls no hook.
			onPictureCropped(data != null && data.getData() != null ? data.getData() : pictureUri);
		}
	}

	/** 把uri指向的图片作为name加入表单 */
	public static void addImagePart(Context context, MultipartEntity entity, Uri uri, String name) {
		if (uri == null) {
			return;
		}
		// A file uri already holds a path; other schemes, such as content, are resolved by
		// PictureUtils, and a uri that yields no path adds no part.
		String path = "file".equals(uri.getScheme()) ? uri.getPath()
				: PictureUtils.getImagePathFromUri(context, uri);
		if (path != null) {
			File file = new File(path);
			entity.addPart(name, new FileBody(file, mimeTypeOf(file)));
		}
	}

	/** 把本地文件逐个作为name加入表单 */
	public static void addFileParts(Context context, MultipartEntity entity, List<String> paths, String name) {
		for (String path : paths) {
			File file = new File(path);
			// Paths that don't exist are skipped without notice, so the form can end up with fewer
			// parts than paths.
			if (file.exists()) {
				entity.addPart(name, new FileBody(file, mimeTypeOf(file)));
			}
		}
	}

	public static String mimeTypeOf(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Takes the text after the last dot, lower-cased, so Report.PDF looks up pdf. A name
		// without a dot, or an extension MimeTypeMap doesn't know, falls back to
		// application/octet-stream.
		String type = dot < 0 ? null
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		return type != null ? type : "application/octet-stream";
	}

	/** 用系统应用打开文件 */
	public static void openFile(Activity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeTypeOf(file));
		// Any failure to start, such as no app for the type, is swallowed and the user sees
		// nothing.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 打开文件所在目录 */
	public static void openFolder(Activity activity, File folder) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// resource/folder is passed as the type, and a failure to start is swallowed the same way.
		intent.setDataAndType(Uri.fromFile(folder), "resource/folder");
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 通知媒体库扫描新保存的文件 */
	public static void scanFile(Context context, File file) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	public static void scanFolder(Context context, File folder) {
		File[] files = folder.listFiles();
		// listFiles returns null for a non-directory or on an I/O error; only direct child files
		// are scanned, not subfolders.
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					scanFile(context, f);
				}
			}
		}
	}
}
