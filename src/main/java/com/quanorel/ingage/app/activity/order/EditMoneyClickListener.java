/*
 * Opens the payment form for editing from the payment detail screen. It passes a templated title,
 * the current payment as value and its order; the result returns to OrderMoneyDetail under request
 * code 41.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class EditMoneyClickListener implements View.OnClickListener{
    final OrderMoneyDetail detail;
    EditMoneyClickListener(OrderMoneyDetail detail){
        this.detail=detail;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Jump to edit payment detail
        Intent intent = new Intent(detail, OrderMoneyAdded.class);
        intent.putExtra("title", LabelUtils.getTemplateString(detail,
                R.string.modify_returned_money));
        // Unlike the add flow in AddReturnMoneyClickListener, which sends order and paymentStage,
        // this sends the existing payment as value.
        intent.putExtra("value", detail.payment);
        intent.putExtra("order", detail.order);
        detail.startActivityForResult(intent,
                41);
    }
}
