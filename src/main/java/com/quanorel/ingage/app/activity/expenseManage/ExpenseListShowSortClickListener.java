/*
 * Toggles the sort list of the expense list in the same way as the filter toggle. If the list is
 * open, it is hidden and the sort button deactivated. Otherwise any open filter panel is hidden,
 * the sort list is shown and slid down over 300 ms, and the sort button is marked active. Every
 * click records an analytics event.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

/**
 * 显示排序列表的监听器
 */
class ExpenseListShowSortClickListener implements View.OnClickListener {
    final ExpenseList expenseList;
    final ArrayList items;

    ExpenseListShowSortClickListener(ExpenseList outer, ArrayList items) {
        expenseList = outer;
        this.items = items;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try{
        AnalyticsEvents.trackEvent(expenseList, "event_entities_SortStrings");
        if (expenseList.sortArea.getVisibility() == View.VISIBLE) {
            expenseList.sortArea.setVisibility(View.VISIBLE);
            expenseList.hideSortActive();
            expenseList.hideSortArea();
        } else {
            if (expenseList.siftArea.getVisibility() == View.VISIBLE) {
                expenseList.hideSiftArea();
            }
            expenseList.siftArea.setVisibility(View.GONE);
            expenseList.sortArea.setVisibility(View.VISIBLE);
            int height = expenseList.sortArea.getHeight();
            // Before the first layout, getHeight returns 0, so the slide distance is estimated as
            // one 45 dp row per item. For example, 4 items on a screen where 45 dp is 90 px give
            // 360 px.
            if (height == 0 && items.size() > 0) {
                height = items.size() * expenseList.getResources().getDimensionPixelSize(R.dimen.dp_45);
            }
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -height, 0);
            translateAnimation.setDuration(300);
            expenseList.sortArea.startAnimation(translateAnimation);
            expenseList.showSortActive();
        }}catch(Exception e){
            //Do nothing
        }
    }
}
