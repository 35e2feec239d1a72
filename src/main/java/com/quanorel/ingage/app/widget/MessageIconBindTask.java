/*
 * Loads the users for a message's keyword from the colleague database, trims the list and stores
 * it on the message. It then posts two UI updates: the title text, and, when the result is
 * non-empty, the icon row. It touches the UI only through runOnUiThread, so the query can run off
 * the main thread.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;
import java.util.Iterator;

class MessageIconBindTask implements Runnable {

	final String keyword;
	/**
	 * Users shown before this load; the list updater compares them with the new result to skip a
	 * redraw that would change nothing.
	 */
	final ArrayList list;
	final MessageIcons icons;
	final int type;
	final TextView textView;

	MessageIconBindTask(MessageIcons _this, String key, int type,
			TextView tv, ArrayList l) {
		this.icons = _this;
		this.keyword = key;
		this.type = type;
		this.textView = tv;
		this.list = l;
	}

	@Override
	public void run() {
		final ColleagueDbHelper helper = new ColleagueDbHelper(icons.getContext());
		final ArrayList<JsonUser> result = helper.queryUsersByIdsFilled(
				keyword, UserPrefs.loadUser().getUidAsLong());

		// In a non-group chat with at most two users, the current user is dropped so only the
		// other party is shown; for example, [me, Ann] becomes [Ann].
		if (result.size() <= 2 && type != JsonPM.TYPE_GROUP) {
			JsonUser toBeRemovedUser = null;
			for (final JsonUser user : result) {
				if (UserPrefs.loadUser().getUid().equals(user.uid)) {
					toBeRemovedUser = user;
					break;
				}
			}
			if (toBeRemovedUser != null) {
				result.remove(toBeRemovedUser);
			}
		}

		helper.close();
		if (result != null && result.size() > 9) {
			for (int i = 9; i < result.size(); i++) {
				result.get(i).icon = null; // 前9个以外的不设置头像
			}
		}

		final Activity activity = (Activity) icons.getContext();

		icons.jsonPM.users = result;
		activity.runOnUiThread(new MessageIconTextUpdater(this));

		if (result != null && !result.isEmpty()) {
			activity.runOnUiThread(new MessageIconListUpdater(this, result));
		}
	}

}
