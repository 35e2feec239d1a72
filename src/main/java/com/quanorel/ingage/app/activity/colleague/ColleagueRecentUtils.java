/*
 * Keeps short most-recent-first lists of ids in a SharedPreferences file per logged-in user, with
 * one comma-joined string per action key. getRecentIds and saveRecentIds convert between that
 * string and a list. addRecentId and addRecentUsers move the given ids to the front, drop their
 * older copies and keep at most five entries.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColleagueRecentUtils
{
  public static final String RECENT = "recent";
  
  public static final String ACTION_COPY = "action_copy";
  
  public static final String ACTION_MESSAGE = "action_message";
  
  public static final String ACTION_AT = "action_at";
  
  public static final String RECENT_ACTION = "recent_action";
  
  public static final String FEED_GROUP = "feed_group";
  
  public static final String FEED_DEPART = "feed_depart";
  
  public static final String COMMON_CALL = "common_call";
  
  public static final String EXPENSE_TYPE = "expense_type";
  
  public static List<String> getRecentIds(Context context, String actionId) {
    SharedPreferences spf = context.getSharedPreferences("recent_" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
    
    String ids = spf.getString(actionId, "");
    DebugLog.logError("getRecentIds" + actionId, ids);
    
    // Empty pieces from a trailing comma or a stored empty string are skipped, so "7,3," gives
    // [7,3].
    String[] arr = ids.split(",");
    List<String> recentIds = new ArrayList();
    for (String string : arr) {
      if (!TextUtils.isEmpty(string)) {
        recentIds.add(string);
      }
    }
    return recentIds;
  }
  
  public static void saveRecentIds(Context context, String actionId, List<String> recentIds) {
    String ids = "";
    // Every id gets a trailing comma; for example, [7,3] becomes "7,3,".
    for (Iterator iterator = recentIds.iterator(); iterator.hasNext();) { String string = (String)iterator.next();
      ids = ids + string + ",";
    }
    SharedPreferences spf = context.getSharedPreferences("recent_" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
    
    spf.edit().putString(actionId, ids).commit();
    DebugLog.logError("saveRecentIds" + actionId, ids);
  }
  
  public static void addRecentUsers(Context context, String actionId, List<JsonUser> users) {
    // A null or empty user list leaves the stored list unchanged.
    if ((users == null) || (users.isEmpty())) {
      return;
    }
    // New uids come first in the given order; for example, stored [1,2,3] plus users [3,9] gives
    // [3,9,1,2].
    List<String> finUids = new ArrayList();
    for (JsonUser user : users) {
      finUids.add(user.uid);
    }
    List<String> recentIds = getRecentIds(context, actionId);
    for (int i = 0; i < recentIds.size(); i++) {
      for (JsonUser user : users) {
        if (recentIds.get(i).equals(user.uid)) {
          recentIds.remove(i);
          // Steps back after a removal so that the element which shifted into slot i is checked as
          // well.
          i--;
          break;
        }
      }
    }
    finUids.addAll(recentIds);
    
    List<String> saveids = new ArrayList();
    for (int i = 0; (i < 5) && (i < finUids.size()); i++) {
      saveids.add(finUids.get(i));
    }
    
    saveRecentIds(context, actionId, saveids);
  }
  
  public static void addRecentId(Context context, String actionId, String id)
  {
    List<String> ids = getRecentIds(context, actionId);
    // Removes the earlier copy before inserting at the front; for example, [4,5,6] with 5 becomes
    // [5,4,6], then the list is capped at five.
    ids.remove(id);
    ids.add(0, id);
    
    List<String> saveids = new ArrayList();
    for (int i = 0; (i < 5) && (i < ids.size()); i++) {
      saveids.add(ids.get(i));
    }
    
    saveRecentIds(context, actionId, saveids);
  }
}
