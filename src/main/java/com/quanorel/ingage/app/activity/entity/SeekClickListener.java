/*
 * Opens SeekList for the current tab. It passes that tab's loaded items, the belong id, the list
 * type under the key appId, and the smart view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.sales_leads.SeekList;

class SeekClickListener implements View.OnClickListener {
    final EntityList list;

    SeekClickListener(EntityList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent seekIntent = new Intent(list, SeekList.class);
        seekIntent.putExtra("values", list.tabs.get(list.currentTab).items);
        seekIntent.putExtra("belongId", list.getBelongId());
        seekIntent.putExtra("appId", list.getListType());
        seekIntent.putExtra("smartViews", list.smartView);
        list.startActivity(seekIntent);
    }
}
