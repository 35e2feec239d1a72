/*
 * Opens the terminal detail screen when a list row is tapped, only if the terminal item at the
 * holder's current position has canView set; each tap is first reported to the click event trace.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TerminalItemClickListener implements View.OnClickListener {
    final TerminalListAdapter.TerminalViewHolder holder;
    final TerminalListAdapter outer;
    TerminalItemClickListener(TerminalListAdapter.TerminalViewHolder holder,TerminalListAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (outer.terminalItems.get(holder.position).canView) {
            outer.openTerminalDetail(holder.item);
        }
    }
}
