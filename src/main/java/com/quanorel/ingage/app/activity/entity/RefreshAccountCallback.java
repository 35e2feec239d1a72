/*
 * Handles the result of an account action. Code "0" broadcasts the refresh_account intent to any
 * registered receivers, and any other code is shown as a toast of the string resource named by
 * that code. Handled errors do nothing more.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RefreshAccountCallback extends ResultHandler
{
	final EntityShow entityShow;

	RefreshAccountCallback(EntityShow entityShow_, Context context_)
	{
		super(context_);
		entityShow = entityShow_;
	}

	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		JsonActionResult jsonRes = (JsonActionResult) resultObj;
		if("0".equals(jsonRes.scode))
		{
			entityShow.sendBroadcast(new Intent("refresh_account"));
		}
		else
		{
			// The scode itself is used as the resource name, so a code of sys000 would look up the
			// string resource with that name.
			LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), jsonRes.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
