/*
 * Base Android application that installs itself as the process-wide uncaught exception handler,
 * sets up the shared app context at startup, and declares the hooks a concrete app supplies for
 * crash handling, SDK setup, path mapping and the gesture lock. Static helpers report whether the
 * app's process is in the foreground, pick a Chinese or English language code from the current
 * locale, and hold a shared default typeface.
 */
package com.quanorel.ingage.core.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.quanorel.ingage.code.lock.GestureActivity;
import com.quanorel.ingage.core.cache.CacheManager;

import java.util.List;

public abstract class BaseApplication extends Application implements Thread.UncaughtExceptionHandler{

    public static final int LANGUAGE_CHINESE = 1;

    public static final int LANGUAGE_ENGLISH = 2;

    public int state;

    public static final String APP_PACKAGE = "com.quanorel.ingage.app";

    /**
     * Shared by all callers through the static getter and setter, and null until
     * setDefaultTypeface is called.
     */
    public static Typeface defaultTypeface;

    protected Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keep the previously installed handler before replacing it, so crashes can still be
        // passed on to it after the app's own handling.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(BaseApplication.this);
        initCache();
    }

    private void initCache() {
        AppContext.getInstance().init(this);
    }

    /**
     * 用于获取activity name
     *
     * @param ctx 上下文
     */
    public abstract String getActivityName(Activity ctx);

    public abstract String toLocalPath(String url);

    public abstract void onAppReady();

    public abstract void initSdk(Context context);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // An AppException is neither passed to handleCrash nor forwarded to the previous handler;
        // any other throwable is first handled by the subclass and then forwarded.
        if (!(ex instanceof AppException)) {
            handleCrash(thread, ex);
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public abstract void handleCrash(Thread thread, Throwable ex);


    public abstract void onGestureLockShown(GestureActivity activity);

    /**
     * 默认空实现，子类可重写。
     */
    public void onActivityChanged(Activity visibleActivity) {

    }

    /**
     * Override to return the lock status. Returns false as default.
     */
    public boolean isLocked() {
        return false;
    }


    /**
     * This method is used to setup the lock screen. Override it in sub-class if you want to use the feature.
     */
    public void setLockEnabled(boolean isEnable) {

    }

    /**
     * 是否运行在前台
     *
     * @param ctx 上下文
     * @return true 如果是运行在前台
     */
    public static boolean isAppForeground(Context ctx) {
        boolean isForeground = false;
        // Only the process whose name equals this package name counts, and only when its
        // importance is IMPORTANCE_FOREGROUND; a null process list leaves the result false.
        ActivityManager activityManager = (ActivityManager) ctx.getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = ctx.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (null != procInfos) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.processName.equals(packageName)) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isForeground = true;
                        break;
                    }
                }
            }
        }
        return isForeground;
    }

    /**
     * 得到应用所支持的语言，系统语言为英语时返回英文，否则返回中文。
     *
     * @return 1: 中文 2: 英文
     */
    public static int getLanguageType() {
        Context context = CacheManager.getInstance().getContext();
        String languageType = context.getResources().getConfiguration().locale.getLanguage();
        // Any language other than English falls back to Chinese: "zh" gives 1, "en" gives 2 and
        // "fr" gives 1.
        if (languageType.endsWith("zh")) {
            return LANGUAGE_CHINESE;
        } else if (languageType.endsWith("en")) {
            return LANGUAGE_ENGLISH;
        } else {
            return LANGUAGE_CHINESE;
        }
    }


    public static boolean isChinese() {
        return getLanguageType() == LANGUAGE_CHINESE;
    }

    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    public static void setDefaultTypeface(Typeface defaultTypeface) {
        BaseApplication.defaultTypeface = defaultTypeface;
    }
}
