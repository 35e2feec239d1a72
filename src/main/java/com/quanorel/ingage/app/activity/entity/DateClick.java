/*
 * Opens a date-time picker for a form field, preset from the field's current text, and writes the
 * confirmed value back through DatePickListener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateClick implements View.OnClickListener {
 final TextView textView;
 final EntityDataHolder holder;

 DateClick(EntityDataHolder holder, TextView textView)
 {
   this.holder = holder;
   this.textView = textView;
 }
 
 @Override
 public void onClick(View view) {
   NBSEventTrace.onClickEvent(view);
   // The holder's context must be an Activity for this cast.
   DateTimePicker dateTimePicker = new DateTimePicker((Activity)this.holder.context);
   dateTimePicker.createDialog(new DatePickListener(this));
   final String text = this.textView.getText().toString();
   Date date = null;
   // Empty text leaves date null, and so does text that does not match the pattern yyyy-MM-dd
   // HH:mm. The picker then opens without a preset.
   if (StringUtils.isNotEmpty(text))
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
		} catch (ParseException e) {
			// unparsable text opens the picker without a preset date
		}
   dateTimePicker.showWithDate(date);
 }
}
