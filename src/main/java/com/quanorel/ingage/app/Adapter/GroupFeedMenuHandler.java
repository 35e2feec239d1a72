/*
 * Handles a touch on a group feed's header in the detail list, routed by the feed group's type:
 * types 0 and 1 open GroupDetail, types 2, 3, 9 and 11 ask the adapter to load an account,
 * opportunity, campaign or order group, and any other type shows a not-supported toast. Holds are
 * ignored.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class GroupFeedMenuHandler implements OnTouchHoldListener
{
	final FeedDetailAdapter.BaseFeedHolder holder;

	GroupFeedMenuHandler(FeedDetailAdapter.BaseFeedHolder baseFeedHolder)
	{
		holder = baseFeedHolder;
	}

	@Override
	public void onHoldChanged(boolean holded)
	{
	}

	@Override
	public void onTouchDown()
	{
		// Unlike FeedMenuClickHandler there is no record check and no null check, so feed.group
		// must be set before a touch.
		switch (holder.feed.group.type)
		{
			case 0:
				// Types 0 and 1 build the same intent and differ only in the type extra; it is
				// kept on the holder.
				holder.intent = new Intent(holder.adapter.context, GroupDetail.class);
				holder.intent.putExtra("title", holder.feed.group.name);
				// gid is parsed as a long, so a non-numeric gid throws NumberFormatException
				// before the screen starts.
				holder.intent.putExtra("group", Long.parseLong(holder.feed.group.gid));
				holder.intent.putExtra("fromPage", 9);
				holder.intent.putExtra("type", 0);
				holder.adapter.context.startActivity(holder.intent);
				break;
			case 1:
				holder.intent = new Intent(holder.adapter.context, GroupDetail.class);
				holder.intent.putExtra("title", holder.feed.group.name);
				holder.intent.putExtra("group", Long.parseLong(holder.feed.group.gid));
				holder.intent.putExtra("fromPage", 9);
				holder.intent.putExtra("type", 1);
				holder.adapter.context.startActivity(holder.intent);
				break;
			case 2:
				holder.adapter.loadAccountGroup(holder.feed);
				break;
			case 3:
				holder.adapter.loadOpportunityGroup(holder.feed);
				break;
			case 9:
				holder.adapter.loadCampaignGroup(holder.feed);
				break;
			case 11:
				holder.adapter.loadOrderGroup(holder.feed);
				break;
			default:
				LabelUtils.makeLabelToast(holder.adapter.context, LabelUtils.getTemplateString(holder.adapter.context, R.string.notice_not_support), 0).show();
		}

	}

}
