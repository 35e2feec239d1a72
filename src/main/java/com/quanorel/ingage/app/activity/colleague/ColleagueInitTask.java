/*
 * Background job that makes sure the local colleague table is filled for a user. It counts active
 * rows under ColleagueDbHelper.LOCK. If rows exist and the per-user inited preference is set, it
 * only asks ColleagueDbHelper to refresh. Otherwise, for a logged-in user, it downloads the base
 * colleague list, saves it indexed under userId, sets the inited flag, broadcasts "get_pm" and
 * refreshes. Both database accesses here are inside LOCK.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.IOException;

final class ColleagueInitTask implements Runnable {

    final Context context;
    final long userId;

    ColleagueInitTask(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Stays 0 if the cursor is null or has no row, which sends control to the full download
        // path below.
        int count = 0;
        // The count and the later save both hold LOCK, so they are serialized with any other code
        // that takes the same lock.
        synchronized (ColleagueDbHelper.LOCK) {
            final ColleagueDbHelper connectHelper = new ColleagueDbHelper(
                    this.context);
            final SQLiteDatabase db = connectHelper.getReadableDatabase();
            // Counts only rows with status 1 that belong to ColleagueDbHelper.getCurrentUserId();
            // the ordering clause does not change a count.
            final String sql = "select count(uid) from users where current_user_id="
                    + ColleagueDbHelper.getCurrentUserId()
                    + " and status = 1  order by LOWER(pinyin) ASC";
            final Cursor c;
            if (!(db instanceof SQLiteDatabase)) {
                c = db.rawQuery(sql, null);
            } else {
                // The raw query is routed through the monitoring library's SQLite instrumentation
                // wrapper.
                c = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            if (c != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the
                // isAfterLast check keeps count at 0.
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    count = c.getInt(0);
                }
                c.close();
            }
            // The helper is closed while the lock is still held, before the preference check.
            connectHelper.close();
        }

		/*
         * 容错：如果数据库里面有数据，只刷新。没有数据，重新加载
		 */
        if (count > 0
                && (AppContext
                .getInstance()
                .getPreferences()
                .getBoolean(userId + "colleague_inited", false) || AppContext
                .getInstance().getPreferences()
                .getBoolean(userId + "colleague_inited", false))) {
            // Reached only when rows exist and the key userId + "colleague_inited" is true in
            // either preference store. For team 42 the key is "42colleague_inited".
            ColleagueDbHelper.refreshColleagues(context);
        } else {
            // A logged-out user gets neither a download nor a refresh when the table is empty or
            // the flag is unset.
            if (UserPrefs.isLoggedIn()) {
                // initLoaded is set while the download and save run and is cleared when they end,
                // also when they fail.
                ColleagueDbHelper.initLoaded = true;
                try {
                final Url url = new Url("/mobile/colleague/base-list.action");
                final ResponseHandler handler = new JsonResponseHandler<>(
                        JsonIdNames.class);
                final Request request = new Request(url, handler, UserPrefs
                        .loadUser().getUid(), 1);
                try {
                    // The 30 000 ms timeout is set just for this load; resetTimeouts is then
                    // called with the context.
                    HttpClientHolder.setTimeout(30 * 1000);
                    CacheManager.getInstance().loadWithPolicy(request);
                    HttpClientHolder.resetTimeouts(this.context);
                } catch (IOException e) {
                    // A network failure is only logged. Execution continues and stops at the
                    // null-element check below.
                    Log.e("IOException", "IOException", e);
                }
                JsonIdNames names = (JsonIdNames) handler.getElement();
                // This return passes through the finally block, so initLoaded is cleared. The
                // inited flag is not set and no broadcast or refresh happens, so the next run
                // tries the download again.
                if (names == null) {
                    return;
                }
                // The load time is recorded even when the header check below then drops the
                // response.
                ColleagueDbHelper.setLoadTime(names.updated);
                // userId holds the signed-in user's id (the rows are saved under it): a response whose
                // header user id differs belongs to another sign-in and is not written.
                if (names != null
                        && names.header != null
                        && !(userId + "").equals(names.header.userId)) { // 判断request task 与写入时的dbname是否一致
                    // Same outcome as the null case: nothing is saved, the flag stays unset and no
                    // refresh runs.
                    return;
                }
                // If the user is no longer logged in, only the save is skipped; the flag,
                // broadcast and refresh below still run.
                if (UserPrefs.isLoggedIn()) {
                    synchronized (ColleagueDbHelper.LOCK) {
                        final ColleagueDbHelper dbWriter = new ColleagueDbHelper(
                                context);
                        dbWriter.saveIdNamesIndexed(names.values, userId);
                        dbWriter.close();
                    }
                }
                } finally {
                    ColleagueDbHelper.initLoaded = false;
                }
                // commit writes the preference synchronously, so the flag is stored before the
                // broadcast goes out.
                AppContext.getInstance().getPreferences().edit()
                        .putBoolean(userId + "colleague_inited", true)
                        .commit();
                Intent methodIntent = new Intent();
                methodIntent.setAction("get_pm");
                this.context.sendBroadcast(methodIntent);
                ColleagueDbHelper.refreshColleagues(context);
            }
        }
    }
}
