/*
 * Static helpers that read device and package facts. They count the checked entries in a
 * SparseBooleanArray, classify the screen by its shorter side, and read the version code and name
 * of this app or a named package from PackageManager. A lookup failure for a package name is
 * caught and turns into a fallback value instead of an exception.
 */
package com.quanorel.ingage.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.WindowManager;

public class SystemInfo {

    public static final int SCREEN_SMALL = 0;
    public static final int SCREEN_MEDIUM = 1;
    public static final int SCREEN_LARGE = 2;

    /**
     * A null array returns -1, so it stays distinct from 0 for an array with nothing checked; only
     * entries stored as true are counted.
     */
    public static int countChecked(SparseBooleanArray array) {
        if (array == null) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i))
                count++;
        }
        return count;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenType(WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        // Uses the same thresholds as ScreenAdapter.computeScale: a shorter side of 240 is small,
        // 320 is medium and anything else, such as 720, is large.
        int size = Math.min(display.getWidth(), display.getHeight());

        if (size == 240)
            return SCREEN_SMALL;
        if (size == 320)
            return SCREEN_MEDIUM;

        return SCREEN_LARGE;
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context.getPackageManager(),
                context.getPackageName());
    }

    /**
     * Returns -1 when PackageManager reports the package name as not found.
     */
    public static int getVersionCode(PackageManager manager, String packageName) {
        int versionCode = -1;
        try {
            versionCode = manager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context.getPackageManager(),
                context.getPackageName());
    }

    /**
     * Returns null when the package name is not found.
     */
    public static String getVersionName(PackageManager manager,
                                        String packageName) {
        String versionName = null;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Starts from an empty string, but a PackageInfo can carry a null versionName, so an empty
     * result only means the lookup failed; that failure is also printed.
     */
    public static String getVersionNameOrEmpty(Context context) {
        String appVersion = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
}
