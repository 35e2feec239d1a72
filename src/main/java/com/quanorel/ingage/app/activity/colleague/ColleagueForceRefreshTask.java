/*
 * Refreshes cached colleague records in batches on a background thread for as long as a user is
 * logged in. Each pass reads up to 100 uids of active, not-yet-updated rows under
 * ColleagueDbHelper.LOCK, fetches those colleagues from /mobile/colleague/list-by-ids.action,
 * stores them with saveColleaguesUpdated, then waits a second and repeats. The loop ends when no
 * uids match, when the server returns nothing, or when the response carries a user id other than
 * the one given at construction.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.IOException;

final class ColleagueForceRefreshTask
  implements Runnable
{
  final long userId;

  final Context context;

  ColleagueForceRefreshTask(Context context, long userId)
  {
    this.context = context;
    this.userId = userId;
  }

  public void run()
  {
    if (!UserPrefs.isLoggedIn()) {
      return;
    }
    while (UserPrefs.isLoggedIn()) {
      String cids = "";
      synchronized (ColleagueDbHelper.LOCK) {
        ColleagueDbHelper dbHelper = new ColleagueDbHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        // Rows are filtered by the current account, status 1 and updated 0, sorted by lowercased
        // pinyin, and capped at 100 per pass.
        String sql = "select uid from users where current_user_id=" + ColleagueDbHelper.getCurrentUserId() + " and " + "status = 1 and updated = 0 " + " order by LOWER(pinyin)" + " ASC limit 0,100";
        Cursor cursor;
          if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
              cursor = sqLiteDatabase.rawQuery(sql, null);
          }else {
              cursor = NBSSQLiteInstrumentation.rawQuery(
                      sqLiteDatabase, sql,
                      null);
          }
          if (cursor != null) {
          cursor.moveToFirst();
          while (cursor.isAfterLast() == false) {
            // The uid column is read as an integer and kept only when positive; for example, uid
            // 305 appends "305," to the list.
            int is_del = cursor.getInt(0);
            if (is_del > 0) {
              cids = cids + cursor.getString(0) + ",";
            }
            cursor.moveToNext();
          }
          cursor.close();
        }
        if (TextUtils.isEmpty(cids)) {
          sqLiteDatabase.close();
          dbHelper.close();
          return;
        }
        // Drops the trailing comma, so "12,34," becomes "12,34" before it is sent as the uids
        // parameter.
        cids = cids.substring(0, cids.length() - 1);
        sqLiteDatabase.close();
        dbHelper.close();
      }
      // The lock is released before the network call, so other database users are not held up
      // while the request runs with a 30 second timeout.
      String path = "/mobile/colleague/list-by-ids.action";
      Url url = new Url(path);
      url.put("uids", cids);
      Response response = new ResponseHandler<>(JsonColleagues.class);
      Request request = new Request(url, response, UserPrefs.loadUser().getToken(),
				1);
      try {
				HttpClientHolder.setTimeout(30000);
				CacheManager.getInstance().loadWithPolicy(request);
				HttpClientHolder.resetTimeouts(context);
			} catch (IOException e) {
				Log.e("IOException", "IOException", e);

			}
      JsonColleagues collages = (JsonColleagues) response.getElement();
      // The header user id is compared as text; for userId 42, any value other than "42" ends the
      // task without saving.
      if ((collages != null) && (collages.header != null)) {
        String currentId = "" + userId;
          String responseId = collages.header.userId;
        if (!currentId.equals(responseId)) {
          return;
        }
      }
      synchronized (ColleagueDbHelper.LOCK) {
        ColleagueDbHelper dbHelper = new ColleagueDbHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		  // A failed request or an empty colleague list ends the task after the database is
		  // closed.
		  if (collages != null && !collages.colleages.isEmpty())
			  dbHelper.saveColleaguesUpdated(collages.colleages, userId);
		  else {
			  sqLiteDatabase.close();
			  dbHelper.close();
			  return;
		  }

        sqLiteDatabase.close();
        dbHelper.close();
      }
      try {
        Thread.sleep(1000L);
      }
      catch (Exception e) {  }
    }
  }
}
