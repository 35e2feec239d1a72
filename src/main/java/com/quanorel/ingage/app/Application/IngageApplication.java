/*
 * Sets up the process-wide application object. It prepares the network layer, keeps a static
 * instance, appends crashes to a log file and starts the push socket service once a user is logged
 * in. A lifecycle tracker counts started activities to tell when the whole app enters or leaves
 * the foreground. Those transitions read and write a per-user lock preferences file, chosen by the
 * user id saved in onAppReady, to decide whether to show the gesture unlock screen, and then
 * notify the optional AppCallback.
 */
package com.quanorel.ingage.app.Application;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.code.lock.GestureActivity;
import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.http.HttpSetup;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 应用入口：崩溃记录、手势锁（前后台切换与超时）、推送服务的启动
 */
public class IngageApplication extends BaseApplication {
	private static final String LOCK_PREFS = "lock_app";
	private static final String LAUNCH_COUNT_KEY = "launch_count";
	/** 手势锁的超时时间，与StartSocketService的检查间隔相同 */
	private static final long LOCK_TIMEOUT = StartSocketService.GESTURE_CHECK_INTERVAL;

	/**
	 * Set in onCreate; it stays null until the application object has been created.
	 */
	private static IngageApplication instance;

	private AppCallback appCallback;
	/**
	 * Activities between onActivityStarted and onActivityStopped; going from 0 to 1 means the app
	 * came forward, and returning to 0 means it left.
	 */
	private int startedActivities = 0;
	private boolean lockEnabled = true;

	/**
	 * 应用切到前台、后台时回调
	 */
	public interface AppCallback {
		void onForeground();

		void onBackground();
	}

	public static IngageApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(new LifecycleTracker());
		initSdk(this);
		// Only a logged-in user has the lock owner recorded and the push service started at
		// process start; otherwise nothing is recorded or started here.
		if (UserPrefs.isLoggedIn()) {
			onAppReady();
		}
	}

	public void setAppCallback(AppCallback callback) {
		appCallback = callback;
	}

	/**
	 * 选择的版本：0为CRM，1为快消（FMCG）
	 */
	public static int getLaunchCount(Context context) {
		return getAppPreferences(context).getInt(LAUNCH_COUNT_KEY, 0);
	}

	public static void setLaunchCount(Context context, int count) {
		getAppPreferences(context).edit().putInt(LAUNCH_COUNT_KEY, count).commit();
	}

	/** 下载安装包的服务器类型，随所选版本 */
	public static int getServerType(Context context) {
		return getLaunchCount(context);
	}

	private static SharedPreferences getAppPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(APP_PACKAGE, Context.MODE_PRIVATE);
	}

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * 启动推送服务：未使用极光推送时由StartSocketService与服务器保持长连接
	 */
	public static void initServices(Context context) {
		if (UserPrefs.isLoggedIn() && !AppPreferences.isUseJiguang()) {
			context.startService(new Intent(context.getApplicationContext(), StartSocketService.class));
		}
	}

	@Override
	public String getActivityName(Activity ctx) {
		return ctx.getClass().getSimpleName();
	}

	/** url对应的本地下载路径 */
	@Override
	public String toLocalPath(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// Keeps the last path segment and drops any query, so "a/b/app.apk?v=2" gives "app.apk".
		// Text with no '/' is kept whole, since lastIndexOf gives -1 and the cut starts at 0.
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		return CacheManager.getInstance().getAppDownloadDir() + "/" + name;
	}

	/**
	 * 登录完成：记录手势锁所属的用户并启动推送服务
	 */
	@Override
	public void onAppReady() {
		User user = UserPrefs.loadUser();
		// The saved user_name picks which per-user lock file getUserLockPreferences opens, so it
		// must be written before any lock check reads that file.
		getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).edit()
				.putString("user_name", user.getUid() == null ? "" : user.getUid())
				.putBoolean("isLogin", true).commit();
		initServices(this);
	}

	/** 网络层的准备（证书、连接参数） */
	@Override
	public void initSdk(Context context) {
		HttpSetup.prepare();
	}

	/** 崩溃信息写入app目录下的crash.log */
	@Override
	public void handleCrash(Thread thread, Throwable ex) {
		DebugLog.logErrorWithThrowable("crash", thread.getName(), ex);
		try {
			File dir = getFilesDir();
			// Opened in append mode, so each crash adds a dated header and stack trace after
			// earlier ones; any exception while writing is caught and ignored.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash.log"), true));
			writer.println(new Date() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
		}
	}

	/** 忘记手势或错误次数用尽：已清除手势，需重新登录 */
	@Override
	public void onGestureLockShown(GestureActivity activity) {
		// The login flag is cleared first, so isLocked turns false and the restarted app does not
		// lock again before the next login.
		getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).edit().putBoolean("isLogin", false).commit();
		UserPrefs.clearUser();
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void setLockEnabled(boolean isEnable) {
		lockEnabled = isEnable;
	}

	private SharedPreferences getUserLockPreferences() {
		// Each user's lock settings live in a file named LOCK_PREFS followed by the user id saved
		// in onAppReady.
		String user = getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).getString("user_name", "");
		return getSharedPreferences(LOCK_PREFS + user, MODE_PRIVATE);
	}

	/** 已登录且开启了手势锁 */
	@Override
	public boolean isLocked() {
		// All four must hold: lock enabled in memory, logged in, gesture lock switched on and a
		// gesture password saved.
		return lockEnabled && getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).getBoolean("isLogin", false)
				&& getUserLockPreferences().getBoolean("gesture_is_open", false)
				&& getUserLockPreferences().getBoolean("have_gesture_pwd", false);
	}

	/** 每次界面回到前台时记录操作时间 */
	@Override
	public void onActivityChanged(Activity visibleActivity) {
		getUserLockPreferences().edit().putLong("last_touch_time", System.currentTimeMillis()).commit();
	}

	/**
	 * 从后台回到前台时按设置决定是否显示解锁界面：切到后台即锁，或离开超过三分钟
	 */
	void onAppForeground(Activity activity) {
		SharedPreferences prefs = getUserLockPreferences();
		long away = System.currentTimeMillis() - prefs.getLong("last_touch_time", 0L);
		// A missing last_touch_time counts as 0, which makes the time away very large. Example: if
		// lock_time_three_minutes was never set it counts as true, so a user away for at least
		// LOCK_TIMEOUT milliseconds is asked to unlock.
		boolean lock = prefs.getBoolean("go_background_lock", false)
				|| prefs.getBoolean("come_back_show_gesture", false)
				|| (prefs.getBoolean("lock_time_three_minutes", true) && away >= LOCK_TIMEOUT);
		// come_back_show_gesture is a one-shot request; it is read above and cleared here before
		// any screen is shown.
		prefs.edit().putBoolean("is_foreground_key", true).putBoolean("come_back_show_gesture", false).commit();
		// Launching is skipped when a gesture screen is already active or the activity coming
		// forward is that screen, so only one unlock screen is started.
		if (lock && isLocked() && !GestureActivity.isActive && !(activity instanceof GestureActivity)) {
			Intent intent = new Intent(activity, GestureActivity.class);
			intent.putExtra(GestureActivity.EXTRA_MODE, GestureActivity.MODE_LOGIN);
			prefs.edit().putInt("gesture_mode", GestureActivity.MODE_LOGIN).commit();
			activity.startActivity(intent);
		}
		if (appCallback != null) {
			appCallback.onForeground();
		}
	}

	void onAppBackground() {
		// The leave time saved here is what onAppForeground measures the time away from.
		getUserLockPreferences().edit().putBoolean("is_foreground_key", false)
				.putLong("last_touch_time", System.currentTimeMillis()).commit();
		if (appCallback != null) {
			appCallback.onBackground();
		}
	}

	private class LifecycleTracker implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityStarted(Activity activity) {
			// Post-increment: only the start that moves the count from 0 to 1 reports the app
			// coming to the foreground.
			if (startedActivities++ == 0) {
				onAppForeground(activity);
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Pre-decrement: the stop that brings the count back to 0 reports the move to the
			// background.
			if (--startedActivities == 0) {
				onAppBackground();
			}
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
