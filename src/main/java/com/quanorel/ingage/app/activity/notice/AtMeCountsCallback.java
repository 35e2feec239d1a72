/*
 * Handles the reply to a mention-count request, copying the two new-mention counts onto
 * MentionsList's badges before loading feeds.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAtMeCounts;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AtMeCountsCallback extends ResultHandler {
	final MentionsList mentionsList;
	AtMeCountsCallback(final MentionsList mentionsList,Context c) {
		super(c);
		this.mentionsList = mentionsList;
	}

	@Override
	protected void onErrorHandled() {
		// Feeds still load after a failed count request, so a failure only leaves the badges
		// without new counts.
		mentionsList.loadFeeds();
	}

	@Override
	protected void handleError(JsonElement jo) {
		// Any error reply takes the same path as onErrorHandled.
		onErrorHandled();
	}

	@Override
	protected void onSuccess(JsonElement jo) {
		// Assumes the success payload is a JsonAtMeCounts; any other type throws
		// ClassCastException here.
		JsonAtMeCounts atMeCounts = (JsonAtMeCounts) jo;
		// Feed count goes to the department badge and comment count to the colleague badge.
		mentionsList.setDepartmentBadge(atMeCounts.newAtFeedCount);
		mentionsList.setColleagueBadge(atMeCounts.newAtCommentCount);
		mentionsList.loadFeeds();
	}
}
