/*
 * Copies a date from the date-only dialog into DelayTime's endCalendar, endMillis and endText. The
 * text shows the date with localized year, month and day labels, followed by the weekday name.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 日历的设置监听事件
 */
class TaskDateSetListener implements DatePickerDialog.OnDateSetListener{
	
	final TaskDateClickListener clickListener;

    TaskDateSetListener(TaskDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 根据选择的日期设置结束日期
    	clickListener.delayTime.endCalendar.set(year, monthOfYear, dayOfMonth);
        // Only year, month and day are replaced, so endMillis keeps the hour and minute already
        // held by endCalendar.
        long time = clickListener.delayTime.endCalendar.getTimeInMillis();
        // DAY_OF_WEEK 1 (Sunday) to 7 becomes index 0 to 6 into R.array.days; Saturday, 7, reads
        // entry 6.
        int day = clickListener.delayTime.endCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        String[] days = clickListener.delayTime.getResources().getStringArray(R.array.days);
        // Adding 1 turns the zero-based month into the usual number, e.g. a picker value of 11
        // shows as 12.
        String str = year + LabelUtils.getLabelFromApp(R.string.year) + (monthOfYear + 1)+ LabelUtils.getLabelFromApp(R.string.month) + dayOfMonth + LabelUtils.getLabelFromApp(R.string.day) + " " + days[day];
        clickListener.delayTime.endText.setText(str);
        clickListener.delayTime.endMillis = time;

    }
}
