/*
 * Receives the picker's result for a DateClick and copies confirmed text into that click's
 * TextView.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.DateTimePicker;

class DatePickListener
  implements DateTimePicker.OnConfirmListener
{
  final DateClick dateClick;

  DatePickListener(DateClick dateClick)
  {
    this.dateClick = dateClick;
  }
  
  @Override
  public void onCancel(String text)
  {
  }
  
  @Override
  public void onConfirm(String text)
  {
    this.dateClick.textView.setText(text);
  }
}
