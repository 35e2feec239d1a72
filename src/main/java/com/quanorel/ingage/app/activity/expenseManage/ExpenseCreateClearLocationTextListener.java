/*
 * Removes the location from the expense details being edited and returns the location row to its
 * placeholder look. The row gets the default label and grey text, the normal location icon is
 * restored and the delete icon is hidden.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 清除位置信息的监听器
 */
class ExpenseCreateClearLocationTextListener implements View.OnClickListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateClearLocationTextListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // This sets the location on the details object to an empty string. The reset listener
        // instead nulls the activity's own location field.
        expenseCreate.expenseDetails.location = "";
        expenseCreate.locationText.setText(LabelUtils.getLabelFromApp(R.string.expense_details_location));
        expenseCreate.deleteLocationImage.setVisibility(View.GONE);
        expenseCreate.addressImage.setImageResource(R.drawable.find_location_normal);
        expenseCreate.locationText.setTextColor(Color.parseColor("#FF999999"));
    }
}
