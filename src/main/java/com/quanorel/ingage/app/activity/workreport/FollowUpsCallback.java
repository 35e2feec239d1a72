/*
 * After a successful follow-up fetch, it hides the waiting view on the detail screen and shows the
 * follow-up layout. It then stores the reply as detail.followUps and calls initFollowUps. Errors
 * change nothing, so the waiting view stays visible.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowUpsCallback extends ResultHandler
{
    final WorkReportDetail detail;

    FollowUpsCallback(WorkReportDetail detail, Context context)
    {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data)
    {
        detail.findViewById(R.id.waiting_for_following_ups).setVisibility(View.GONE);
        detail.findViewById(R.id.following_up_layout).setVisibility(View.VISIBLE);
        // The reply is stored before initFollowUps runs, so that method can read it from the
        // field.
        detail.followUps = (JsonFollowUps)data;
        detail.initFollowUps();
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
