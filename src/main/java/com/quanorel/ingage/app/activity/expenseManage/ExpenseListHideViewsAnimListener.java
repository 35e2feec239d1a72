/*
 * Sets the sift area, the sort area and the container holding both to GONE when the attached
 * animation ends. This is the same work as ExpenseListHidePanelAnimListener, so either one can
 * follow a closing animation.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏过滤条件列表的动画监听器
 */
class ExpenseListHideViewsAnimListener implements Animation.AnimationListener {
    final  ExpenseList expenseList;

    ExpenseListHideViewsAnimListener(ExpenseList outer) {
        expenseList = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        expenseList.siftArea.setVisibility(View.GONE);
        expenseList.sortArea.setVisibility(View.GONE);
        expenseList.sortAndScreenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
