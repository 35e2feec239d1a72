/*
 * Handles a touch on a record feed's header in the detail list. A linked record with a non-empty
 * itemName is checked first and is routed by its system code; otherwise the feed's group type
 * decides whether to open GroupDetail, ask the adapter to load an account, opportunity, campaign
 * or order group, or show a not-supported toast. Holds do nothing; only touch-down acts.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FeedMenuClickHandler implements OnTouchHoldListener {
    final FeedDetailAdapter.RecordHolder holder;

    FeedMenuClickHandler(FeedDetailAdapter.RecordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onHoldChanged(boolean holded) {
    }

    @Override
    public void onTouchDown() {
        // The record takes priority over the group; a record with an empty itemName falls through
        // to the group check.
        if (holder.feed.record != null && !TextUtils.isEmpty(holder.feed.record.itemName)) {
            // Only system codes 510 and 511 act; any other code does nothing, not even a toast.
            switch (holder.feed.record.system) {
                case 510:
                    holder.adapter.loadAccountGroup(holder.feed);
                    break;

                case 511:
                    holder.adapter.loadOpportunityGroup(holder.feed);
                    break;
            }

        } else if (holder.feed.group != null) {
            // Types 0 and 1 open GroupDetail and differ only in the type extra; 2, 3, 9 and 11 go
            // to the adapter's loaders; any other type shows a toast.
            switch (holder.feed.group.type) {
                case 0:
                    // The intent is kept on the holder rather than in a local variable.
                    holder.intent = new Intent(holder.adapter.context, GroupDetail.class);
                    holder.intent.putExtra("title", holder.feed.group.name);
                    // gid is parsed as a long, so a non-numeric gid throws NumberFormatException
                    // and nothing opens.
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
}
