/*
 * Opens SelectActivity for a single-choice field and returns its result to VisitMain under request
 * code 107. Before launching, it records the field's display TextView as VisitMain.selectTextView,
 * and passes the item, its name as the title and, when set, the current id as "selected".
 */
package com.quanorel.ingage.app.FMCG.click;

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
    final VisitItemViewFactory factory;
    final TextView displayView;
    final JsonItem item;

    SelectItemListener(VisitItemViewFactory factory, TextView displayView, JsonItem item) {
        this.factory = factory;
        this.displayView = displayView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) factory.context).selectTextView = displayView;
        Intent intent = new Intent(factory.context, SelectActivity.class);
        intent.putExtra("select_type", true);
        // A non-empty value must be a decimal whole number; for example, "42" becomes 42L. Any
        // other text makes Long.valueOf throw NumberFormatException before the activity starts.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            intent.putExtra("selected", Long.valueOf(item.getItemValue()));
        }
        intent.putExtra("items", item);
        intent.putExtra("title", item.getItemName());
        ((Activity) factory.context).startActivityForResult(intent, 107);
    }
}
