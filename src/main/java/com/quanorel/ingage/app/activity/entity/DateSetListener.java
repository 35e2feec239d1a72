/*
 * Writes a date picked in the dialog into a ChooseTheCondition screen: as the shown text, as the
 * condition value, and by enabling its confirm button.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    String date = null;
    final ChooseTheCondition condition;

    DateSetListener(ChooseTheCondition chooseTheCondition) {
        condition = chooseTheCondition;
    }

    @Override
    public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. Parts are not zero-padded, so month index 2
        // with day 5 ends in "-3-5".
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        condition.chooseNowText.setText(date);
        condition.conditionItem.setConditionValue(date);
        condition.confirmButton.setEnabled(true);
    }
}
