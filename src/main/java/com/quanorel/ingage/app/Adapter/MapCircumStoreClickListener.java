/*
 * Collects every visit-plan schedule in the adapter that has a nonzero latitude into a list of
 * JsonTerminal objects and opens MapCircumStore with that list. The row that was tapped is placed
 * first. Each terminal copies the id, name, address, plan status, visit record id and coordinates
 * from the schedule's from object.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.map.MapCircumStore;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class MapCircumStoreClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    MapCircumStoreClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(holder.outer.context, MapCircumStore.class);
        ArrayList<JsonTerminal> list = new ArrayList<>();
        for (JsonElementTitle item : holder.outer.getItems()) {
            // Only JsonSchedule items flagged isVisitPlan take part, so tasks and plain schedules
            // never reach the map.
            if (item instanceof JsonSchedule && ((JsonSchedule) item).isVisitPlan) {
                JsonFrom from = ((JsonSchedule) item).from;
                if (from != null) {
                    JsonTerminal terminal = new JsonTerminal();
                    terminal.id = from.id;
                    terminal.name = from.name;
                    terminal.address = from.address;
                    // isSelected is true only when the object's belongId equals
                    // EntityKeys.idSixtySeven. TerminalDetailClickListener uses the same test to
                    // pick a screen.
                    terminal.isSelected = from.belongId == EntityKeys.idSixtySeven.longValue();
                    DebugLog.logError("isTerminal", terminal.name + terminal.isSelected);
                    terminal.visitRecordType = ((JsonSchedule) item).planStatus;
                    terminal.firstVisitRecordId = ((JsonSchedule) item).visitRecordId;
                    // Empty coordinate strings are not parsed, so the terminal keeps its initial
                    // latitude or longitude.
                    if (!TextUtils.isEmpty(from.latitude)) {
                        terminal.latitude = LabelUtils.parseNumber(from.latitude);
                    }
                    if (!TextUtils.isEmpty(from.longitude)) {
                        terminal.longitude = LabelUtils.parseNumber(from.longitude);
                    }
                    // Terminals whose latitude is 0 are dropped. For example, with rows A, B
                    // (tapped) and C, where C has no latitude, the list becomes B then A.
                    if (terminal.latitude != 0) {
                        // the tapped item goes first
                        if (item.id == title.id) {
                            list.add(0, terminal);
                        } else {
                            list.add(terminal);
                        }
                    }
                }
            }
        }
        // The whole ArrayList is sent as one extra, so JsonTerminal must be serializable for the
        // intent to carry it.
        intent.putExtra("list", list);
        holder.outer.callback.startActivity(intent);
    }
}
