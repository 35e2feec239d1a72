/*
 * Forwards DateTimePicker results to a DateChooseListener. On confirm it writes the picked string
 * into both the visible TextView and the item; on cancel it changes nothing.
 */
package com.quanorel.ingage.app.FMCG.click;

import com.quanorel.ingage.app.widget.DateTimePicker;

class DatePickerCallbackAdapter implements DateTimePicker.OnConfirmListener {
    final DateChooseListener dateListener;

    DatePickerCallbackAdapter(DateChooseListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onConfirm(String strDate) {
        dateListener.displayView.setText(strDate);
        // The item stores the formatted string, not milliseconds.
        dateListener.item.setItemValue(strDate);
    }

    @Override
    public void onCancel(String strDate) {
    }
}
