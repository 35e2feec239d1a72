/*
 * Toggles the filter panel of the expense list. If the panel is open, a click hides it and clears
 * the filter button's active state. Otherwise the click closes an open sort list and shows the
 * shared container with only the filter panel. It then slides the panel down over 300 ms, marks
 * the button active and refreshes the selection. Every click records an analytics event.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * 显示过滤条件列表的监听器
 */
class ExpenseListShowFilterClickListener implements View.OnClickListener {
    final  ExpenseList expenseList;

    ExpenseListShowFilterClickListener(ExpenseList outer) {
        expenseList = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try{
        AnalyticsEvents.trackEvent(expenseList, "event_entities_DefaultStrings");
        if (expenseList.siftArea.getVisibility() == View.VISIBLE) {
            expenseList.siftArea.setVisibility(View.GONE);
            expenseList.hideScreenActive();
            expenseList.hideSiftArea();
        } else {
            if (expenseList.sortArea.getVisibility() == View.VISIBLE) {
                expenseList.hideSortArea();
            }
            expenseList.siftArea.setVisibility(View.VISIBLE);
            expenseList.sortArea.setVisibility(View.GONE);
            expenseList.sortAndScreenLayout.setVisibility(View.VISIBLE);

            int height = expenseList.siftArea.getHeight();
            // Starting at minus the height places the panel just above its slot. Before the first
            // layout the height is 0, so no slide is seen.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -height, 0);
            translateAnimation.setDuration(300);
            expenseList.siftArea.startAnimation(translateAnimation);
            expenseList.showScreenActive();
            expenseList.refreshSelection(null);
        }}catch(Exception e){
//            Do nothing
        }
    }
}
