/*
 * Handles the server check of a private-cloud host entered on SavePrivateCloud. The save state is
 * restored in both outcomes. An OK result stores the trimmed host under "HOST" in CacheDbHelper2,
 * logs it and closes the screen. Any other result shows a not-exist alert, and when
 * AppContext.debugEnabled is set it stores the host and closes anyway.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class SavePrivateCloudCallback extends ResultHandler{
	final SavePrivateCloud cloud;
	final String host;
	SavePrivateCloudCallback(SavePrivateCloud cloud, Context ctx, String host) {
		super(ctx);
		this.cloud = cloud;
		this.host = host;
	}
	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jResult = (JsonActionResult) result;
		SavePrivateCloud.setSaveState(cloud, true, false);
		if (jResult.isResultOk()) {
			CacheDbHelper2 cacheDb = new CacheDbHelper2(cloud);
			// The host is trimmed before storing, so " abc " and "abc" save the same value.
			cacheDb.edit().putString("HOST", host.trim())
					.commit();
			DebugLog.logError("host2", host.trim());
			cloud.finish();
			cacheDb.close();
		} else {
			UiHelper.showAlertDialog(
					cloud,
					LabelUtils.getTemplateString(cloud, R.string.error_alert),
					LabelUtils.getTemplateString(cloud,
							R.string.private_cloud_not_exist),
					LabelUtils.getTemplateString(cloud, R.string.confirm),
					null);
			// In debug mode the rejected host is still saved, after the alert has been shown.
			if (AppContext.debugEnabled) {
				CacheDbHelper2 cacheDb = new CacheDbHelper2(cloud);
				cacheDb.edit().putString("HOST", host.trim())
						.commit();
				DebugLog.logError("host3", host.trim());
				cloud.finish();
				cacheDb.close();
			}
		}
	}
	
	@Override
	protected void onErrorHandled(){
		SavePrivateCloud.setSaveState(cloud, true, false);
	}

}
