/*
 * Handles the server reply to a follow toggle. On success it flips the detail's follow flag, shows
 * a matching toast and sets main's result to RESULT_OK.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowToggleCallback extends ResultHandler
{
	final OpportunityMain main;
	final JsonDetail detail;

	FollowToggleCallback(OpportunityMain main, Context context, JsonDetail detail)
	{
		super(context);
		this.main = main;
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonActionResult result = (JsonActionResult) element;
		// Score "0" means success, and the flag is inverted locally rather than read from the
		// reply, so it must reflect the state before the request.
		if ("0".equals(result.scode)) {
			if (detail.isFollow) {
				detail.isFollow = false;
				LabelUtils.makeResToast(main, R.string.opp_unswitch, 0).show();
				main.setResult(Activity.RESULT_OK);
			} else {
				detail.isFollow = true;
				LabelUtils.makeResToast(main, R.string.opp_switch, 0).show();
				main.setResult(Activity.RESULT_OK);
			}
		} else {
			// Any other code is looked up as a string resource name and shown as a toast, and the
			// follow flag stays unchanged.
			LabelUtils
					.makeLabelToast(main, StringResources.getStringByName(getContext(), result.scode), 0)
					.show();
		}
	}

	/**
	 * Left empty, so errors touch neither the flag nor the result.
	 */
	@Override
	protected void onErrorHandled()
	{
	}
}
