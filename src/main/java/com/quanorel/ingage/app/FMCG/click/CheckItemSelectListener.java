/*
 * Opens SelectActivity for a multi-choice field and returns its result to VisitMain under request
 * code 108. Before launching, it records the field's display TextView as VisitMain.selectTextView,
 * and passes the item, its check options and its name as the title.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.widget.SelectActivity;

class CheckItemSelectListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final TextView displayView;
    final JsonItem item;

    CheckItemSelectListener(VisitItemViewFactory factory, TextView displayView, JsonItem item) {
        this.factory = factory;
        this.displayView = displayView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((VisitMain) factory.context).selectTextView = displayView;
        Intent intent = new Intent(factory.context, SelectActivity.class);
        // This listener passes false and SelectItemListener passes true; that is the only extra
        // that separates multi-choice launches from single-choice ones.
        intent.putExtra("select_type", false);
        intent.putExtra("itemList", item.checkItems);
        intent.putExtra("title", item.getItemName());
        intent.putExtra("items", item);
        ((Activity) factory.context).startActivityForResult(intent, 108);
    }
}
