package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.JsonElement.JsonAtList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AtMeListCallback extends ResultHandler {
    final AtMeFragment fragment;

    AtMeListCallback(AtMeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement response) {
        FragmentActivity activity = fragment.getActivity();
        if ((activity == null) || activity == null) return;

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(20003);

        fragment.listView.onRefreshComplete();
        new Handler().postDelayed(new DelayedUiPostTask(this), 3000);

        JsonAtList atList = (JsonAtList) response;
        if (atList.feedItems.isEmpty() && (fragment.page == 1)) {
            fragment.items.clear();
            fragment.adapter.setState(3);
            if (response.errorType == 3) {
                fragment.adapter.setState(4);
            }
        } else {
            if (fragment.page == 1) {
                fragment.items.clear();
            }
            fragment.items.addAll(atList.feedItems);

            if (!atList.hasMore) {
                fragment.adapter.setState(2);
            } else {
                fragment.adapter.setState(0);
            }

            if (atList.feedItems.isEmpty() && (fragment.page > 1)) {
                fragment.adapter.setState(2);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        fragment.page--;
        fragment.listView.onRefreshComplete();
        fragment.adapter.setState(4);
    }
}
