/*
 * Click listener that reports the click to the event tracer, then calls FeedList.loadMoreCompany
 * without changing companyPage or any retry count first.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final FeedList list;

    RetryClickListener(FeedList feedList) {
        list = feedList;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        list.loadMoreCompany();
    }
}
