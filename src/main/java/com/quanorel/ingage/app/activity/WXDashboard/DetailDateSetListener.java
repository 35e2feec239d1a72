/*
 * Applies a month chosen in the date dialog to WXDashboardDetail. It shows and stores the year and
 * month, puts the animated loading view in place of the work list, and reloads jobs for that user.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

class DetailDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WXDashboardDetail detail;

    DetailDateSetListener(WXDashboardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, so month index 4 is shown and stored as 5; the day is not
        // used.
        detail.jobTimeText.setText(year + LabelUtils.getLabelFromApp(R.string.year) + (month + 1) + LabelUtils.getLabelFromApp(R.string.month));
        detail.currentYear = "" + year;
        detail.currentMonth = "" + (month + 1);
        detail.workLoadingView.setVisibility(View.VISIBLE);
        detail.workListLayout.removeAllViews();
        detail.workListLayout.addView(detail.workLoadingView);
        detail.workLoadingView.findViewById(R.id.get_more).startAnimation(BaseActivity.getLoadingAnimation());
        // Mode 2 is sent together with both year and month.
        detail.loadJobs(detail.userId, 2, detail.currentYear, detail.currentMonth);
    }
}
