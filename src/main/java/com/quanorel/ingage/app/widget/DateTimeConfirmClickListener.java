/*
 * Confirm-button handler that clears focus from both pickers, passes the picker's current
 * dateTimeText to the confirm listener, then dismisses the dialog.
 */
package com.quanorel.ingage.app.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DateTimeConfirmClickListener implements View.OnClickListener {
   final DateTimePicker picker;
   
   DateTimeConfirmClickListener(DateTimePicker dateTimePicker, DateTimePicker.OnConfirmListener onConfirmListener, Dialog dialog) {
      this.picker = dateTimePicker;
      this.listener = onConfirmListener;
      this.dialog = dialog;
   }

   final DateTimePicker.OnConfirmListener listener;
   final Dialog dialog;

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      // Focus is dropped before dateTimeText is read, so a picker can commit an entry still being
      // edited and refresh the text first.
      this.picker.datePicker.clearFocus();
      this.picker.timePicker.clearFocus();
      this.listener.onConfirm(this.picker.dateTimeText);
      this.dialog.dismiss();
   }
}
