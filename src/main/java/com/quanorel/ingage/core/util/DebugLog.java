/*
 * Static wrappers around android.util.Log that write only while AppContext.debug is set, plus one
 * process-wide stopwatch. startTimer records a start time. logElapsed reports the milliseconds
 * since then at error level under the "takeTime:" tag. logElapsedAndRestart does both, for chained
 * measurements.
 */
package com.quanorel.ingage.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.quanorel.ingage.core.application.AppContext;

public class DebugLog {
    /**
     * Shared by every caller of the timer; 0 means no start was recorded, so reports are skipped
     * until startTimer runs with debug on.
     */
    static long startTime = 0;

    private DebugLog() {

    }

    public static void logError(String tag, String msg) {
        // Unlike the other levels, an empty or null tag or message drops the entry.
        if (AppContext.debug && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }
    
    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (AppContext.debug) {
            Log.e(tag, msg, tr);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (AppContext.debug) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable tr) {
        if (AppContext.debug) {
            Log.i(tag, msg, tr);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (AppContext.debug) {
            Log.d(tag, msg);
        }
    }
    
    public static void logDebugWithThrowable(String tag, String msg, Throwable tr) {
        if (AppContext.debug) {
            Log.d(tag, msg, tr);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (AppContext.debug) {
            Log.w(tag, msg);
        }
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable tr) {
        if (AppContext.debug) {
            Log.w(tag, msg, tr);
        }
    }

    public static void startTimer() {
        if (AppContext.debug) {
            startTime = System.currentTimeMillis();
        }
    }

    public static void logElapsed(String msg) {
        if (startTime == 0 || !AppContext.debug) {
            return;
        }
        // For example, a start at 1000 ms and a call at 1250 ms with msg "load" logs "load = 250".
        String timeMsg = String.valueOf(System.currentTimeMillis() - startTime);
        if (msg != null) {
            timeMsg = msg + " = " + timeMsg;
            logError("takeTime:", timeMsg);

         }
        else {
            logError("takeTime:", timeMsg);
        }
    }
    
    public static void logElapsedAndRestart(String msg) {
        // Reporting before restarting makes each report cover exactly the span since the previous
        // call.
        logElapsed(msg);
        startTimer();
    }
}
