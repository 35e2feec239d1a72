package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.notice.AtMeFragment;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

class ActivityListAdapter extends FeedAdapter {
    final ActivityList activityList;

    ActivityListAdapter(ActivityList activityList, Context context, int listItemViewResId, ArrayList objects,
                        AtMeFragment atMeFragment) {
        // The atMeFragment argument goes straight to FeedAdapter, and this class keeps only the
        // ActivityList reference.
        super(context, listItemViewResId, objects, atMeFragment);
        this.activityList = activityList;
    }

    @Override
    public String getEmptyText(Context context, ListStateAdapter listStateAdapter) {
        return context.getString(R.string.activity_empty);
    }
}
