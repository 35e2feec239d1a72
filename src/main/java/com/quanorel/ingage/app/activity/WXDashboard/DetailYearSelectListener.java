/*
 * Handles a choice in the period dialog of WXDashboardDetail. The chosen index becomes pickerState
 * and picks the caption from monthNames, and the loading view takes the place of the work list
 * before jobs reload. Index 0 loads the current calendar month with mode 2. Any other index loads
 * the whole current year with mode 1 and no month.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.BaseActivity;

class DetailYearSelectListener implements BottomDialogNew.ItemClickListener {

    final WXDashboardDetail detail;

    DetailYearSelectListener(WXDashboardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(Object obj) {
        // The item is unboxed to int, so it must be an Integer within the bounds of monthNames.
        detail.pickerState = (int) obj;
        detail.jobMonthText.setText(detail.monthNames[detail.pickerState]);
        detail.arrowIcon.setVisibility(View.VISIBLE);
        detail.workLoadingView.setVisibility(View.VISIBLE);
        detail.workListLayout.removeAllViews();
        detail.workListLayout.addView(detail.workLoadingView);
        detail.workLoadingView.findViewById(R.id.get_more).startAnimation(BaseActivity.getLoadingAnimation());
        // Both branches read the year from a fresh Calendar instance, so a year chosen earlier in
        // the date dialog is replaced.
        if (detail.pickerState == 0) {// 当前月份
            detail.currentYear = String.valueOf(detail.calendar.getInstance().get(java.util.Calendar.YEAR));
            detail.currentMonth = String.valueOf((detail.calendar.getInstance().get(java.util.Calendar.MONTH)) + 1);
            detail.jobTimeText.setText(detail.currentYear + LabelUtils.getLabelFromApp(R.string.year)
                    + detail.currentMonth +LabelUtils.getLabelFromApp(R.string.month));
            detail.loadJobs(detail.userId, 2, detail.currentYear, detail.currentMonth);// 月份
        } else {
            detail.currentYear = String.valueOf(detail.calendar.getInstance().get(java.util.Calendar.YEAR));
            detail.jobTimeText.setText(detail.currentYear + LabelUtils.getLabelFromApp(R.string.year));
            // The arrow was shown above and is hidden here, so it stays visible only for index 0.
            detail.arrowIcon.setVisibility(View.GONE);
            detail.currentMonth = "";
            detail.loadJobs(detail.userId, 1, detail.currentYear, null); // 年份
        }
    }
}
