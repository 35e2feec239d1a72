/*
 * Handles a click on DelayTime's end field. An all-day schedule (isAllDay == 1) gets a date-only
 * dialog; anything else gets the date-and-time picker. Both open at endCalendar. The result is
 * written back by TaskDateSetListener or TaskTimeSelectListener, which reach DelayTime through
 * this listener.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.widget.DateTimePicker;

/**
 * 日历的点击监听事件
 */
class TaskDateClickListener implements View.OnClickListener{
	
	final DelayTime delayTime;
	
	TaskDateClickListener(DelayTime delayTime){
		this.delayTime = delayTime;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 根据选择的日程是否全天进行选择使用哪个DatePicker
		if (delayTime.element instanceof JsonSchedule
                && ((JsonSchedule) delayTime.element).isAllDay == 1) {
			// The zero-based Calendar.MONTH is passed straight through, matching
			// DatePickerDialog's month convention.
			delayTime.datePicker =new DatePickerDialog(delayTime,new TaskDateSetListener(this),delayTime.endCalendar.get(Calendar.YEAR),delayTime.endCalendar.get(Calendar.MONTH),
					delayTime.endCalendar.get(Calendar.DAY_OF_MONTH));
			delayTime.datePicker.show();
		} else {
			// A fresh picker is created on every click and replaces the one stored on DelayTime.
			delayTime.dateTimePicker = new DateTimePicker(delayTime);
			// 作为参数传入选择时间按钮的监听事件
			delayTime.dateTimePicker.createDialog(new TaskTimeSelectListener(this));
			delayTime.dateTimePicker.showWithDate(delayTime.endCalendar.getTime());
		}
		
	}

}
