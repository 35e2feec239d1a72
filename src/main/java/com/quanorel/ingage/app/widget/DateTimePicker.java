/*
 * Builds a dialog with a date picker and a 24-hour time picker, and keeps dateTimeText (a
 * yyyy-MM-dd HH:mm string) and a title line that adds the weekday in step with them. createDialog
 * must run before the other methods, which read the picker fields it fills, and it shows the
 * dialog at once. Time changes arrive through the listener set in createDialog and date changes
 * through the one updateDisplay registers. Both end in onDateChanged rebuilding the text, which
 * the confirm button passes on.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
   private Activity activity = null;
   DatePicker datePicker = null;
   private Dialog dialog = null;
   String dateTimeText = null;
   private String rawDateTime = null;
   TextView titleView = null;
   TimePicker timePicker = null;

   public DateTimePicker(Activity activity) {
      this.activity = activity;
   }

   public Dialog createDialog(OnConfirmListener listener) {
      int style;
      // API levels above 20 get the holo_light dialog style.
      if(Build.VERSION.SDK_INT > 20) {
         style = R.style.dialogNoBackDate_holo_light;
      } else {
         style = R.style.dialogNoBackDate;
      }

      Dialog newDialog = new Dialog(this.activity, style);
      newDialog.setContentView(R.layout.datetime);
      this.datePicker = (DatePicker)newDialog.findViewById(R.id.datepicker);
      this.timePicker = (TimePicker)newDialog.findViewById(R.id.timepicker);
      this.timePicker.setIs24HourView(true);
      this.timePicker.setOnTimeChangedListener(this);
      View content = newDialog.findViewById(R.id.dialog);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)content.getLayoutParams();
      int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
      // Dialog content takes 90% of the screen width: a 1080 px display gives 1080 - 108 = 972 px.
      layoutParams.width = width - width / 10;
      content.setLayoutParams(layoutParams);
      TextView confirmView = (TextView)newDialog.findViewById(R.id.confirm);
      confirmView.setOnClickListener(new DateTimeConfirmClickListener(this, listener, newDialog));
      newDialog.show();
      this.titleView = (TextView)newDialog.findViewById(R.id.title);
      // titleView is set just above so this call fills the title at once; its arguments are
      // ignored because the method reads the pickers directly.
      this.onDateChanged(null, 0, 0, 0);
      this.dialog = newDialog;
      this.titleView = (TextView)this.dialog.findViewById(R.id.title);
      return newDialog;
   }

   @Override
   public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
      Calendar calendar = Calendar.getInstance();
      // The calendar starts at now, so seconds and milliseconds stay from the current time; the
      // format below drops them.
      calendar.set(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth(),
            this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
      this.dateTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
      // Date.getDay gives 0 for Sunday through 6 for Saturday, the index handed to getWeekdayName.
      int day = calendar.getTime().getDay();
      String text = this.dateTimeText + " " + DateFormatUtils.getWeekdayName(this.activity, day);
      if(this.titleView != null) {
         this.titleView.setText(text);
      }

   }

   @Override
   public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
      // Time edits rebuild the same text as date edits.
      this.onDateChanged(null, 0, 0, 0);
   }

   public void show() {
      this.showWithDate(null);
   }

   public void showWithDate(Date date) {
      this.updateDisplay(date);
      // dialog is null until createDialog finishes, and an already visible dialog is left alone.
      if(this.dialog != null && !this.dialog.isShowing()) {
         this.dialog.show();
      }

   }

   public void updateDisplay(Date date) {
      Calendar calendar = Calendar.getInstance();
      // A null date leaves the calendar at the current time.
      if(date != null) {
         calendar.setTime(date);
      }

      this.rawDateTime = calendar.get(1) + "-" + calendar.get(2) + "-" + calendar.get(5) + " " + calendar.get(11) + ":"
            + calendar.get(12);
      // init both sets the date and makes this object the date-change listener.
      this.datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), this);
      this.timePicker.setCurrentHour(calendar.get(11));
      this.timePicker.setCurrentMinute(calendar.get(12));
      // Values are read back from the pickers, so the text shows what they actually hold.
      calendar.set(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth(),
            this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
      this.dateTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
      int day = calendar.getTime().getDay();
      String text = this.dateTimeText + " " + DateFormatUtils.getWeekdayName(this.activity, day);
      if(this.titleView != null) {
         this.titleView.setText(text);
      }
   }

   public interface OnValueSetListener {
      void onValueSet(String value, long time);
   }

   public interface OnConfirmListener {
      void onCancel(String value);

      void onConfirm(String value);
   }
}
