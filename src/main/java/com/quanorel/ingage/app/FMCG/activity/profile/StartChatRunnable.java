/*
 * Does the private-message database lookup on the calling thread and only then posts to the UI
 * thread. There the PMDetail intent receives either the chat that was found or the data needed to
 * create one.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

/**
 * Opens the private chat with the profile's user, off the UI thread: an existing one-to-one chat
 * (members in either order) is reopened, otherwise a new one starts.
 */
class StartChatRunnable implements Runnable {
	final FmcgProfileHome home;

	StartChatRunnable(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		// The member list reads as current user then profile user. The reverse order is also
		// passed, so a stored chat matches either way, for example "7,9" or "9,7".
		final String memberNames = home.currentUser.getUid() + "," + home.profile.getUid();
		final JsonPM pm = PrivateMessageDbHelper.findSinglePm(home, memberNames, home.profile.getUid() + "," + home.currentUser.getUid());
		final Intent intent = new Intent(home, PMDetail.class);
		home.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A type of -99 means no chat was found. The new chat then gets the member list
				// and the current user, with the user's token carried in prefix.
				if (pm.type != -99) {
					intent.putExtra("message", pm);
					intent.putExtra("title", JsonPM.buildDisplayTitle(pm));
				} else {
					JsonUser user = new JsonUser();
					user.name = home.currentUser.getName();
					user.uid = home.currentUser.getUid();
					user.icon = home.currentUser.getIcon();
					user.prefix = home.currentUser.getToken();
					intent.putExtra("members", memberNames);
					intent.putExtra("user", user);
				}
				home.startActivity(intent);
			}
		});
	}
}
