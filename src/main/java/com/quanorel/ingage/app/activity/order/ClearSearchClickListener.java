/*
 * Clear button of the product search box in ProductListForSelect, which empties the box's text.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearSearchClickListener implements View.OnClickListener {
    final ProductListForSelect activity;

    ClearSearchClickListener(ProductListForSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // setText goes through the normal text-change path, so any watchers on the field fire as
        // they would for a typed edit.
        activity.searchText.setText("");
    }
}
