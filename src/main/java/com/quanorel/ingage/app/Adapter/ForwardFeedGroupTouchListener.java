/*
 * Dispatches a touch on a forwarded feed's group by the group's type. Types 0 and 1 open
 * GroupDetail directly with the group name, parsed gid, fromPage 9 and the type. Types 2, 3, 9 and
 * 11 call the adapter's account, opportunity, campaign and order group loaders. Unlike the plain
 * feed listener, no linked record is checked first.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * 按群组类型跳转的点击事件
 */
class ForwardFeedGroupTouchListener implements OnTouchHoldListener {
	final FeedAdapter.ForwardFeedHolder holder;

	ForwardFeedGroupTouchListener(FeedAdapter.ForwardFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onHoldChanged(boolean holding) {
	}

	@Override
	public void onTouchDown() {
		// The group must be non-null here, because its type is read without a check.
		switch (holder.feedItem.group.type) {
		case 0:
			// The intent is stored on the holder before launch, so it stays reachable there after
			// the touch. The gid must be a decimal long.
			holder.intent = new Intent(holder.feedAdapter.activityContext, GroupDetail.class);
			holder.intent.putExtra("title", holder.feedItem.group.name);
			holder.intent.putExtra("group", Long.parseLong(holder.feedItem.group.gid));
			holder.intent.putExtra("fromPage", 9);
			holder.intent.putExtra("type", 0);
			holder.feedAdapter.context.startActivity(holder.intent);
			break;
		case 1:
			holder.intent = new Intent(holder.feedAdapter.activityContext, GroupDetail.class);
			holder.intent.putExtra("title", holder.feedItem.group.name);
			holder.intent.putExtra("group", Long.parseLong(holder.feedItem.group.gid));
			holder.intent.putExtra("fromPage", 9);
			holder.intent.putExtra("type", 1);
			holder.feedAdapter.context.startActivity(holder.intent);
			break;
		case 2:
			holder.feedAdapter.loadAccountGroup(holder.feedItem);

			break;
		case 3:
			holder.feedAdapter.loadOpportunityGroup(holder.feedItem);
			break;
		case 9:
			holder.feedAdapter.loadCampaignGroup(holder.feedItem);
			break;
		case 11:
			holder.feedAdapter.loadOrderGroup(holder.feedItem);
			break;
		// Unlisted types show a not-supported toast, here through activityContext.
		default:
			LabelUtils.makeLabelToast(holder.feedAdapter.activityContext,
					LabelUtils.getTemplateString(holder.feedAdapter.activityContext,R.string.notice_not_support),Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
