/*
 * Handles the license card response: code "0" stores the current user's uid and the license id
 * joined by an underscore, so uid 7 and licenseId 12 give "7_12". ScanCardClickListener checks
 * this licenseData, and errors leave it unchanged.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonLicenseCard;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LicenseCardCallback extends ResultHandler
{
	final EntityShow entityShow;

	LicenseCardCallback(EntityShow entityShow_, Context context_)
	{
		super(context_);
		entityShow = entityShow_;
	}

	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		JsonLicenseCard card = (JsonLicenseCard) resultObj;
		if("0".equals(card.scode))
		{
			entityShow.licenseData = UserPrefs.loadUser().getUid() + "_" + card.licenseId;
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
