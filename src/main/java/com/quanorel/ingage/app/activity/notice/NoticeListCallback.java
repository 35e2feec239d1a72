/*
 * Merges a page of notices into NoticeFragment and sets the footer state. A noticeId of 0 marks a
 * fresh load, so the adapter items are cleared first. Notification 20002 is cancelled, and
 * DelayedClearRunnable is posted to reset the notice count three seconds later. hasMore is stored
 * in autoRefresh, which LoadMoreScrollListener checks before loading the next page.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.JsonElement.JsonNotices;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class NoticeListCallback extends ResultHandler {
    final NoticeFragment fragment;

    NoticeListCallback(NoticeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // noticeId is 0 for a fresh load and the last notice's id when paging.
            if (fragment.noticeId == 0) {
                fragment.adapter.getItems().clear();
            }

            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20002);

            JsonNotices result = (JsonNotices) je;
            if (result != null) {
                new Handler().postDelayed(new DelayedClearRunnable(this), 3000L);
            }
            fragment.autoRefresh = result.hasMore;
            fragment.notices.addAll(result.notices);
            fragment.adapter.checkEmpty();
            // More pages give state 0; otherwise an empty list gives state 3 and a non-empty one
            // state 2.
            if (fragment.autoRefresh) {
                fragment.adapter.setState(0);
            } else {
                if (fragment.notices.isEmpty()) {
                    fragment.adapter.setState(3);
                } else {
                    fragment.adapter.setState(2);
                }
            }
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    protected void onErrorHandled() {
        // On error the footer goes to state 4 and the spinner stops; notices already loaded stay
        // in the list.
        fragment.adapter.setState(4);
        fragment.listView.onRefreshComplete();
    }
}
