/*
 * Handles a choice in the period dialog of WxIndividualTotalXiaoQu. The index becomes pickerState
 * and picks the caption from months. Index 0 loads the current calendar month with mode 2. Any
 * other index loads the whole current year with mode 1 and an empty month.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class TotalYearSelectListener implements BottomDialogNew.ItemClickListener {
    final WxIndividualTotalXiaoQu page;

    TotalYearSelectListener(WxIndividualTotalXiaoQu page) {
        this.page = page;
    }

    @Override
    public void onItemClick(Object item) {
        page.pickerState = (int) item;
        page.monthText.setText(page.months[page.pickerState]);
        page.monthText.setText(page.months[page.pickerState]);
        page.timeArrow.setVisibility(View.VISIBLE);
        if (page.pickerState == 0) {
            // Only this branch sets the page as the time layout's click handler; the year branch
            // leaves whatever listener was set before.
            page.timeLayout.setOnClickListener(page);
            page.timeArrow.setVisibility(View.VISIBLE);
            page.year = String.valueOf(page.calendar.getInstance().get(java.util.Calendar.YEAR));
            page.month = String.valueOf((page.calendar.getInstance().get(java.util.Calendar.MONTH)) + 1);
			page.timeText.setText(page.year + LabelUtils.getLabelFromApp(R.string.year) + page.month + LabelUtils.getLabelFromApp(R.string.month));
            // 请求当前月份
            page.loadDetail(2, page.uid, page.year, page.month);
        } else {
            // 年份
            page.year = String.valueOf(page.calendar.getInstance().get(java.util.Calendar.YEAR));

            page.timeText.setText(page.year + LabelUtils.getLabelFromApp(R.string.year));
            // The arrow was made visible above, so it ends up hidden only for year views.
            page.timeArrow.setVisibility(View.GONE);
            page.month = "";
            page.loadDetail(1, page.uid, page.year, null);
        }
    }
}
