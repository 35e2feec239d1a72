/*
 * Click listener set by ListStateAdapter.bindItemClick: reports the click to the tracing agent,
 * then passes the row view and its item to the adapter's itemClickListener, read at click time so
 * a listener set later still applies.
 */
package com.quanorel.ingage.core.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ItemClickHandler implements View.OnClickListener {
    final ListStateAdapter adapter;
    final View itemView;
    final Object item;

    ItemClickHandler(ListStateAdapter adapter, View view, Object item) {
        this.adapter = adapter;
        this.itemView = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(itemView, item);
        }
    }
}
