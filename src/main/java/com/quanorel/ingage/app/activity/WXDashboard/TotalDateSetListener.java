/*
 * Applies a month chosen in the date dialog to WxIndividualTotalXiaoQu: it shows the year and
 * month, stores them as strings, and requests details with mode 2.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class TotalDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WxIndividualTotalXiaoQu page;

    TotalDateSetListener(WxIndividualTotalXiaoQu page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        page.timeText.setText(year + LabelUtils.getLabelFromApp(R.string.year) + (month + 1) + LabelUtils.getLabelFromApp(R.string.month));
        // 请求某年某月
        page.year = "" + year;
        // Picker months start at 0, so index 0 is stored as "1"; the day is not used.
        page.month = "" + (month + 1);
        // 网络请求
        page.loadDetail(2, page.uid, page.year, page.month);
    }
}
