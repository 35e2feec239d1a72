/*
 * Broadcast receiver that rebuilds both MentionsList lists from their first page when a matching
 * new-message broadcast arrives.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MentionsNewMessageReceiver extends BroadcastReceiver {
	final MentionsList mentionsList;

	MentionsNewMessageReceiver(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast arriving after the activity is destroyed is ignored.
		if (mentionsList.isDestroyed)
			return;
		if (intent.getAction().equals("new_message")) {
			// only notifications with key 20003 trigger a reload of both lists
			if(intent.getIntExtra("notify_key", -1) != 20003){
				return;
			}
			
			// Each list is cleared and its page counter reset to 0 before reloading, so the new
			// results replace old rows instead of being appended to them.
			mentionsList.feeds.clear();
			mentionsList.feedPage = 0;
			mentionsList.loadFeeds();
			
			mentionsList.comments.clear();
			mentionsList.commentPage = 0;
			mentionsList.loadComments();
		}
	}
}
