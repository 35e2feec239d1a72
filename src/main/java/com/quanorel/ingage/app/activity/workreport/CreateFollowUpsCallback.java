/*
 * Result handler for the follow-up request: on success it hides the waiting indicator, stores the
 * returned follow-ups on the creation activity and asks it to show them.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CreateFollowUpsCallback extends ResultHandler
{
	final WorkReportCreate createActivity;
	
	CreateFollowUpsCallback(final WorkReportCreate activity, final Context context)
	{
		super(context);
		createActivity = activity;
	}

	@Override
	protected void onSuccess(final JsonElement element)
	{
		createActivity.findViewById(R.id.waiting_for_following_ups).setVisibility(View.GONE);
		// The element must be a JsonFollowUps, or this cast throws.
		createActivity.followUps = (JsonFollowUps)element;
		createActivity.showFollowUpDetails();
	}

	@Override
	protected void onErrorHandled()
	{
		
	}
}
