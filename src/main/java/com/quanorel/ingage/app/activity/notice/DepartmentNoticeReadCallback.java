/*
 * Reply to the mark-all-read request. On success it zeroes both the stored and the on-screen
 * unread counts and reloads.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Reply to "all are read" in DepartmentNotice: scode "0" clears the count and reloads the first
 * page; any other code shows the server message.
 */
class DepartmentNoticeReadCallback extends ResultHandler {
	final DepartmentNotice activity;

	DepartmentNoticeReadCallback(DepartmentNotice activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		JsonActionResult result = (JsonActionResult) je;
		if ("0".equals(result.scode)) {
			AppPreferences.setAnnouncementCount(0);
			activity.unreadCount = 0;
			// The page counter is reset to 0 before loading, so the reload is page 1 and
			// DepartmentNoticeCallback replaces the list.
			activity.markAllRead = 0;
			activity.loadAnnouncements();
		} else {
			// The scode is looked up as a string resource name, and that text becomes the toast.
			LabelUtils.makeLabelToast(activity, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On error this callback adds nothing to what ResultHandler does itself.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
