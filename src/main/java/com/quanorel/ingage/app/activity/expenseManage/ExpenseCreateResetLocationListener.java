/*
 * Drops the location picked for the expense by nulling ExpenseCreate.location. It then restores
 * the placeholder row: default label, grey text, normal location icon and hidden delete icon.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 重置位置信息的监听器
 */
class ExpenseCreateResetLocationListener implements View.OnClickListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateResetLocationListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Unlike the clear-text listener, this leaves expenseDetails.location untouched.
        expenseCreate.location = null;
        expenseCreate.locationText.setText(LabelUtils.getLabelFromApp(R.string.expense_details_location));
        expenseCreate.deleteLocationImage.setVisibility(View.GONE);
        expenseCreate.addressImage.setImageResource(R.drawable.find_location_normal);
        expenseCreate.locationText.setTextColor(Color.parseColor("#FF999999"));
    }
}
