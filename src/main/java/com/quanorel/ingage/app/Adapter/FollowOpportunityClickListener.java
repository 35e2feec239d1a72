/*
 * Sends a follow or unfollow request for one opportunity row when its follow action is clicked, in
 * the same way as the market listener. The opportunity's isFollow flag picks the endpoint,
 * belongId is EntityKeys.idThree, and gid is its innerGroupId. The call runs on the hosting
 * AsyncBaseActivity, and FollowOpportunityCallback handles the reply.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class FollowOpportunityClickListener implements View.OnClickListener {

	final OpportunityListAdapter.OpportunityItemHolder itemHolder;
	final JsonOpportunity opportunity;

	FollowOpportunityClickListener(OpportunityListAdapter.OpportunityItemHolder holderp, JsonOpportunity opportunityp) {
		itemHolder = holderp;
		opportunity = opportunityp;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Url url;
		// A followed opportunity gets the unfollow call and an unfollowed one gets the follow
		// call; the flag is not changed here.
		if (opportunity.isFollow)
			url = new Url("/mobile/member/unfollow.action");
		else
			url = new Url("/mobile/member/follow.action");
		url.putLong("belongId", EntityHelper.EntityKeys.idThree);
		url.putLong("gid", opportunity.innerGroupId);
		ResponseHandler rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		// loadUser() must not return null, since its token is read straight away; the holder's
		// adapter context must be an AsyncBaseActivity for the cast below.
		Request request = new Request(url, rh, UserPrefs.loadUser().getToken(), 0);
		((AsyncBaseActivity) itemHolder.owner.context).startAsync(R.string.dealing, new IpcResultTask(request),
				new FollowOpportunityCallback(this, itemHolder.owner.context));
	}
}
