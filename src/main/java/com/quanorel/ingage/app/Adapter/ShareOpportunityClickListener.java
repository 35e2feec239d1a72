/*
 * Opens FeedPublish to share one opportunity row, passing the opportunity and a boolean flag whose
 * key is the share action path.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ShareOpportunityClickListener implements View.OnClickListener {
	final OpportunityListAdapter.OpportunityItemHolder itemHolder;
	final JsonElementTitle title;

	ShareOpportunityClickListener(OpportunityListAdapter.OpportunityItemHolder holderp, JsonElementTitle titlep) {
		itemHolder = holderp;
		title = titlep;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(itemHolder.owner.context, FeedPublish.class);
		// FeedPublish reads this boolean under the path string used as its key.
		intent.putExtra("/mobile/feed/share-happiness.action", true);
		// The cast requires the bound item to be a JsonOpportunity, which holds for opportunity
		// rows of this adapter.
		intent.putExtra("opportunity", (JsonOpportunity) title);
		itemHolder.owner.context.startActivity(intent);
	}
}
