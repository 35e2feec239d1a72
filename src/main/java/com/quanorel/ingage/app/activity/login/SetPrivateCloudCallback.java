/*
 * Handles the server check of a private-cloud host for SetPrivateCloud. The save state is restored
 * in both outcomes. An OK result stores the trimmed host under "HOST" in CacheDbHelper2, closes
 * the store and finishes the screen. Any other result only shows a not-exist toast and leaves the
 * screen open for another try.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SetPrivateCloudCallback extends ResultHandler{
	final SetPrivateCloud cloud;
	final String host;
	SetPrivateCloudCallback(SetPrivateCloud cloud, Context ctx, String host) {
		super(ctx);
		this.cloud = cloud;
		this.host = host;
	}
	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jResult = (JsonActionResult) result;
		SetPrivateCloud.setSaveState(cloud, true, false);
		if (jResult.isResultOk()) {
			CacheDbHelper2 cacheDb = new CacheDbHelper2(cloud);
			cacheDb.edit().putString("HOST", host.trim())
					.commit();
			cacheDb.close();
			cloud.finish();
		} else {
			UiHelper.showToast(cloud, LabelUtils.getTemplateString(cloud,
					R.string.private_cloud_not_exist));
		}
	}
	
	@Override
	protected void onErrorHandled(){
		SetPrivateCloud.setSaveState(cloud, true, false);
	}

}
