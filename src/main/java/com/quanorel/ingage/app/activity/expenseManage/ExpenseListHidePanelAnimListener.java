/*
 * Animation listener for hiding the panels. Only when the animation ends does it set the sift
 * area, the sort area and their shared container to GONE, so they stay visible while the animation
 * plays.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏过滤条件列表和遮罩层的动画监听器
 */
class ExpenseListHidePanelAnimListener implements Animation.AnimationListener {
    final ExpenseList expenseList;

    ExpenseListHidePanelAnimListener(ExpenseList outer) {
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
