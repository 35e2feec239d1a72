/*
 * Clears the search history and then resets the views that show it: it empties the history item
 * layout, notifies the keyword adapter, and hides the list and the history-related labels.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 清除历史搜索结果，并且更新界面
 */
class ResetSearchClickListener implements View.OnClickListener {
    final CompanyViewPager ctx;

    ResetSearchClickListener(CompanyViewPager companyViewPager) {
        ctx = companyViewPager;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ctx.clearSearchHistory();

        // The history item views are removed here, because clearSearchHistory is not relied on to
        // clear the views.
        ctx.dataItemLayout.removeAllViews();
        ctx.keywordAdapter.notifyDataSetChanged();
        ctx.seekList.setVisibility(View.GONE);
        ctx.clearHistoryText.setVisibility(View.GONE);
        ctx.historyText.setVisibility(View.GONE);
        ctx.keywordText.setVisibility(View.GONE);

    }
}
