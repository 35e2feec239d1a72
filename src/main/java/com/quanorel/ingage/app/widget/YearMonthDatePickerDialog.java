/*
 * DatePickerDialog whose title shows the year and the month, each followed by its app label, after
 * every date change; findDatePicker searches a view tree for the embedded DatePicker.
 */
package com.quanorel.ingage.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

public class YearMonthDatePickerDialog extends DatePickerDialog {
   public YearMonthDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
      super(context, listener, year, month, dayOfMonth);
   }

   /**
    * Depth-first in child order: the first DatePicker found is returned, and null comes back for a
    * null group or a tree without one.
    */
   public DatePicker findDatePicker(ViewGroup group) {
      if(group != null) {
         int childCount = group.getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View child = group.getChildAt(i);
            if(child instanceof DatePicker) {
               return (DatePicker)child;
            }

            if(child instanceof ViewGroup) {
               DatePicker picker = this.findDatePicker((ViewGroup)child);
               if(picker != null) {
                  return picker;
               }
            }
         }
      }

      return null;
   }

   @Override
   public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
      super.onDateChanged(view, year, month, dayOfMonth);
      StringBuilder builder = (new StringBuilder()).append("").append(year);
      String title = LabelUtils.getLabelFromApp(R.string.year);
      // month is zero-based, so index 2 is shown as 3; the day is not shown.
      title = builder.append(title).append(month + 1).toString();
      String monthLabel = LabelUtils.getLabelFromApp(R.string.month);
      this.setTitle(title + monthLabel);
   }
}
