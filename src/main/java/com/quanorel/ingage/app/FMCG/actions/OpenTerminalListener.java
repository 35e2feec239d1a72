/*
 * Opens the detail screen for the tapped item's source object. It copies the source's id and name
 * into a new JsonTerminal. It then starts TerMinalMain when belongId equals
 * EntityHelper.EntityKeys.idSixtySeven, and AgentMain otherwise. Items without a source object do
 * nothing.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgChartHomeFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class OpenTerminalListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    OpenTerminalListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        JsonFrom from = ((JsonTask) title).from;
        if (from != null) {
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = from.id;
            terminal.name = from.name;
            // isSelected is set only on this branch, so the terminal sent to TerMinalMain is
            // marked, while the one sent to AgentMain keeps its default value.
            if (from.belongId == EntityHelper.EntityKeys.idSixtySeven.longValue()) {
                terminal.isSelected = true;
                Intent intent = new Intent(adapter.adapter.context, TerMinalMain.class);
                // A location is sent only when the callback is an FmcgChartHomeFragment with
                // pendingRefresh set.
                if (adapter.adapter.callback != null && adapter.adapter.callback instanceof FmcgChartHomeFragment
                        && ((FmcgChartHomeFragment) adapter.adapter.callback).pendingRefresh) {
                    intent.putExtra("location", ((FmcgChartHomeFragment) adapter.adapter.callback).location);
                }
                intent.putExtra("object", terminal);
                // This uses plain startActivity on the context, so no result comes back to the
                // list, unlike the create actions.
                adapter.adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.adapter.context, AgentMain.class);
                intent.putExtra("object", terminal);
                adapter.adapter.context.startActivity(intent);
            }
        }
    }
}
