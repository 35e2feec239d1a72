/*
 * Applies the picker's confirmed string to the start time. The string is parsed as "yyyy-MM-dd
 * HH:mm" in the default time zone, then startMillis, startCalendar and startText are updated from
 * that instant.
 */
package com.quanorel.ingage.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.quanorel.ingage.app.widget.DateTimePicker;

/**
 * 时间的选择按钮监听事件
 */
class ScheduleTimeSelectListener implements DateTimePicker.OnConfirmListener{
	
	 final ScheduleDateClickListener dateClickListener;

	    ScheduleTimeSelectListener(ScheduleDateClickListener dateClickListener) {
	        this.dateClickListener = dateClickListener;
	    }

	@Override
	public void onConfirm(String dateTime) {
		// 设置TextView显示开始时间
		SimpleDateFormat myFmt;
		myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			// If the string does not match the pattern, the exception is only printed and none of
			// the three start fields change.
			d = myFmt.parse(dateTime);
			dateClickListener.delayTime.startMillis = d.getTime();
			dateClickListener.delayTime.startCalendar.setTimeInMillis(dateClickListener.delayTime.startMillis);
			dateClickListener.delayTime.startText.setText(dateClickListener.delayTime.formatDateTime(dateClickListener.delayTime.startMillis));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Cancelling leaves the start time as it was.
	 */
	@Override
	public void onCancel(String dateTime) {
		
	}

}
