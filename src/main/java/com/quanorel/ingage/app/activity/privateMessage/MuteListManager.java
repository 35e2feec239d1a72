/*
 * Stores per-conversation mute settings in the background. saveMuteEntry starts a new thread that
 * runs MuteMessageRunnable for one conversation id and mute value. restoreMuteList opens the
 * preferences file named by the current user's uid followed by "mute_list" and resubmits each
 * stored entry the same way, so n entries start n threads.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;

import java.util.Iterator;
import java.util.Map;

public class MuteListManager {

	public static final String KEY_MUTE_LIST = "mute_list";
	public static final String KEY_MUTE_LIST_MARKED = "mute_list_marked";
	
	public static void saveMuteEntry(long id, int mute, SharedPreferences muteListSharedPrefs) {
		new Thread(new MuteMessageRunnable(id, mute, muteListSharedPrefs)).start();
	}
	
	/**
	 * Reads the mute list saved in the current user's sharedPrefs
	 * and submits every entry again.
	 */
	public static void restoreMuteList(){
		Context cxt = CacheManager.getInstance().getContext();
		SharedPreferences muteListSharedPrefs = cxt.getSharedPreferences(UserPrefs.loadUser().getUid() + KEY_MUTE_LIST, Context.MODE_PRIVATE);
		
		Map<String, ?> savedMuteList = muteListSharedPrefs.getAll();
		for (Iterator<? extends Map.Entry<String, ?>> it = savedMuteList.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, ?> entry = it.next();
			String pmid = entry.getKey();
			// Each key must parse as a long and each value must be stored as an Integer; otherwise
			// the cast or Long.valueOf throws and the remaining entries are skipped.
			int mute = (Integer)entry.getValue();
			saveMuteEntry(Long.valueOf(pmid), mute, muteListSharedPrefs);
		}
	}
}
