/*
 * Updates the search panel after each edit. When the trimmed text is empty, it hides the clear
 * button, the online search view and the suggestion list. It then shows or hides the history block
 * depending on whether any history exists, and refreshes the history. Non-empty text only shows
 * the clear button. Only afterTextChanged acts.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 1.当搜索框内为空的时候
 *        a.控制editText右边的清楚按钮不显示
 *        b.控制seeList不显示，与seeList相关的所有元素（在此处隐藏几个与seelist相关的控件）
 *        c.隐藏或者显示历史搜索控件
 *        d.刷新历史记录
 * 2.当不为空时，控件显示清楚按钮
 */
class PagerSearchTextWatcher implements TextWatcher {
    final CompanyViewPager activity;

    PagerSearchTextWatcher(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Whitespace-only text counts as empty, the same trim rule the search action uses.
        if(TextUtils.isEmpty(s.toString().trim())) {
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.onlineSearchView.setVisibility(View.INVISIBLE);
            activity.seekList.setVisibility(View.GONE);// seeList不显示

            // The keyword label stays hidden in both branches; only the history header,
            // clear-history text and data area depend on whether history exists.
            if(activity.searchHistory.isEmpty()) {
                activity.addDataLayout.setVisibility(View.GONE);
                activity.clearHistoryText.setVisibility(View.GONE);
                activity.keywordText.setVisibility(View.GONE);
                activity.historyText.setVisibility(View.GONE);
            } else {
                activity.addDataLayout.setVisibility(View.VISIBLE);
                activity.clearHistoryText.setVisibility(View.VISIBLE);
                activity.keywordText.setVisibility(View.GONE);
                activity.historyText.setVisibility(View.VISIBLE);
            }

            // The history is redrawn only on the empty-text path.
            activity.refreshHistory();
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

    }
}
