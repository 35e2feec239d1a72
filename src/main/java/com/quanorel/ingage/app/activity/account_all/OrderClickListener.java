package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderMain;

class OrderClickListener implements View.OnClickListener {

    final DetailInfomations activity;
    final JsonOrder order;

    OrderClickListener(DetailInfomations activity, JsonOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, OrderMain.class);
        // The screen title is the order_main string resolved through LabelUtils templates, and the
        // order itself travels as the "object" extra.
        intent.putExtra("title", com.quanorel.ingage.app.util.LabelUtils.getTemplateString(activity, R.string.order_main));
        intent.putExtra("object", order);
        // Request code 41 is the code the DetailInfomations activity must match when it handles
        // this screen's result.
        activity.startActivityForResult(intent, 41);
    }
}
