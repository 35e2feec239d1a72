/*
 * Opens the detail screen for the object linked to a task row. It builds a JsonTerminal from that
 * object's id and name. It chooses TerMinalMain when belongId equals EntityKeys.idSixtySeven and
 * AgentMain for any other value. Nothing happens when the task has no linked object.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class TerminalDetailClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    TerminalDetailClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The title must be a JsonTask, because the cast fails for any other row type.
        JsonFrom jsonFrom = ((JsonTask) title).from;
        if (jsonFrom != null) {
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = jsonFrom.id;
            terminal.name = jsonFrom.name;
            // The same belongId test sets isSelected in MapCircumStoreClickListener, so both
            // listeners treat a given object the same way. Here, isSelected is set only for the
            // TerMinalMain case.
            if (jsonFrom.belongId == EntityKeys.idSixtySeven.longValue()) {
                terminal.isSelected = true;
                Intent intent = new Intent(holder.outer.context, TerMinalMain.class);
                intent.putExtra("object", terminal);
                holder.outer.callback.startActivity(intent);
            } else {
                Intent intent = new Intent(holder.outer.context, AgentMain.class);
                intent.putExtra("object", terminal);
                holder.outer.callback.startActivity(intent);
            }
        }
    }
}
