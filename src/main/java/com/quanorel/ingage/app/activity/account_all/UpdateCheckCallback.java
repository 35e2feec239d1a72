/*
 * Result handler for a version check. A reply with errorType 0 and a version becomes a new
 * UpdateInfo stamped with the current time, which keeps the canceled and force flags of the
 * previous info and is saved. Setting.handleUpdateResult is then always called, with null when the
 * reply was missing, failed or had no version.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class UpdateCheckCallback extends ResultHandler {
	final UpdateInfo updateInfo;
	final Setting setting;

	UpdateCheckCallback(Setting setting, Context context, UpdateInfo updateInfo) {
		super(context);
		this.setting = setting;
		this.updateInfo = updateInfo;
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonMenuItemCount count = (JsonMenuItemCount) element;
		UpdateInfo latest = null;
		if (count != null && count.errorType == 0 && count.getVersion() != null) {
			latest = new UpdateInfo(System.currentTimeMillis(), count.getVersion(),
					count.getVersionInfo(), this.updateInfo.canceled, this.updateInfo.force);
			UpdateInfo.save(latest);
		}

		this.setting.handleUpdateResult(latest);
	}
}
