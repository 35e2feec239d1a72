/*
 * Applies the picker's confirmed string to the end time. The string is parsed as "yyyy-MM-dd
 * HH:mm" in the default time zone, then endMillis, endCalendar and endText are set from that
 * instant.
 */
package com.quanorel.ingage.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.quanorel.ingage.app.widget.DateTimePicker;

/**
 * 时间的选择按钮监听事件
 */
class TaskTimeSelectListener implements DateTimePicker.OnConfirmListener{
	
	 final TaskDateClickListener dateClickListener;

	    TaskTimeSelectListener(TaskDateClickListener dateClickListener) {
	        this.dateClickListener = dateClickListener;
	    }

	@Override
	public void onConfirm(String dateTime) {
		// 设置TextView显示结束时间
		SimpleDateFormat myFmt;
		myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			// A string that does not parse only prints the exception and leaves all end fields
			// unchanged.
			d = myFmt.parse(dateTime);
			dateClickListener.delayTime.endMillis = d.getTime();
			dateClickListener.delayTime.endCalendar.setTimeInMillis(dateClickListener.delayTime.endMillis);
			dateClickListener.delayTime.endText.setText(dateClickListener.delayTime.formatDateTime(dateClickListener.delayTime.endMillis));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Cancelling keeps the current end time.
	 */
	@Override
	public void onCancel(String dateTime) {
		
	}

}
