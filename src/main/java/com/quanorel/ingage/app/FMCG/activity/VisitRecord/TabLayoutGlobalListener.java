/*
 * Measures the tabs once the tab group has been laid out, stores each tab's width less dp_12 in
 * tabTitleWidths, and sizes the indicator for the first tab.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;

class TabLayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {

    TabLayoutGlobalListener(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // Removed first so the widths are collected once; later layouts would otherwise append
        // duplicates.
        activity.tabGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Measure the tabs once laid out to size the indicator
        for (int i = 0; i < activity.tabGroup.getChildCount(); i++) {
            int l = activity.tabGroup.getChildAt(i).getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
            activity.tabTitleWidths.add(Integer.valueOf(l));
        }

        RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
        layoutparams.width = activity.tabTitleWidths.get(0).intValue();
        // The indicator starts under the first tab, inset by dp12Size; TabCheckedChangeListener
        // later reads these widths by tab index.
        layoutparams.leftMargin = activity.dp12Size;
        activity.tabIndicator.setLayoutParams(layoutparams);
    }

    final VisitMain activity;
}
