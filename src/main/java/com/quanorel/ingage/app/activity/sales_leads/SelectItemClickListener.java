/*
 * Opens SelectActivity for picking a sales step. It starts the activity for a result under request
 * code 64, so the reply comes back to the Transformation screen with that code.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SelectActivity;

import java.util.ArrayList;

class SelectItemClickListener implements View.OnClickListener {
    final Transformation activity;
    final ArrayList list;
    final JsonItem item;

    SelectItemClickListener(Transformation transformation, ArrayList arrayList, JsonItem jsonItem) {
        this.activity = transformation;
        this.list = arrayList;
        this.item = jsonItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        JsonItem jsonItem = new JsonItem();
        jsonItem.selectItems = list;
        Intent intent = new Intent(activity, SelectActivity.class);
        intent.putExtra("select_type", true);
        // The "items" extra is the JsonItem given to the constructor. select_type is set to true
        // and the sales step label is used as the title.
        intent.putExtra("items", item);
        intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.sales_step));
        activity.startActivityForResult(intent, 64);
    }
}
