/*
 * Click handler for a product select label: it stores the label on the VisitMain activity as
 * selectTextView, then starts SelectActivity for result with request code 107. The item, its name
 * as title and its current value go along as extras.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.widget.SelectActivity;

class SelectItemListener implements View.OnClickListener {

    final ProductItemView productView;

    final TextView titleView;

    final JsonItem item;

    SelectItemListener(ProductItemView view, TextView textview, JsonItem itemChild) {
        productView = view;
        titleView = textview;
        item = itemChild;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 设置点击的select，
        ((VisitMain) productView.context).selectTextView = titleView;
        Intent intent = new Intent(productView.context, SelectActivity.class);
        intent.putExtra("select_type", true);
        // The current value is sent only when set; Long.valueOf throws NumberFormatException
        // unless the stored value is a whole number, such as the select item ids that
        // bindSelectItem writes.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            intent.putExtra("selected", Long.valueOf(item.getItemValue()));
        }
        intent.putExtra("items", item);
        intent.putExtra("title", item.getItemName());
        ((Activity) productView.context).startActivityForResult(intent, 107);
    }
}
