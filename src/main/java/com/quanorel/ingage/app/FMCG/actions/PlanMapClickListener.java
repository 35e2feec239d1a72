/*
 * Collects the visit plans in the adapter's list and shows them on MapCircumStore. Each visit-plan
 * schedule with a source object becomes a JsonTerminal carrying id, name, address, coordinates,
 * plan status and first visit record id. Entries whose latitude is 0 are left out. The list goes
 * out as the "list" extra, with a location when the host provides one. It is launched through the
 * callback or, when there is no callback, from a VisitWorkList context.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgChartHomeFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.app.FMCG.map.MapCircumStore;
import com.quanorel.ingage.app.JsonElement.JsonFrom;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class PlanMapClickListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    PlanMapClickListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.adapter.context, MapCircumStore.class);
        ArrayList<JsonTerminal> terminals = new ArrayList<>();
        for (JsonElementTitle jsonElementTitle : adapter.adapter.items) {
            // Only JsonSchedule items with isVisitPlan set are used; every other item is skipped.
            if (jsonElementTitle instanceof JsonSchedule && ((JsonSchedule) jsonElementTitle).isVisitPlan) {
                JsonFrom from = ((JsonSchedule) jsonElementTitle).from;
                if (from != null) {
                    JsonTerminal termianl = new JsonTerminal();
                    termianl.id = from.id;
                    termianl.name = from.name;
                    termianl.address = from.address;
                    // isSelected records whether belongId equals idSixtySeven, the same test
                    // OpenTerminalListener uses to choose TerMinalMain over AgentMain.
                    termianl.isSelected = from.belongId == EntityHelper.EntityKeys.idSixtySeven.longValue();
                    DebugLog.logError("isTerminal", termianl.name + termianl.isSelected);
                    termianl.visitRecordType = ((JsonSchedule) jsonElementTitle).planStatus;
                    termianl.firstVisitRecordId = ((JsonSchedule) jsonElementTitle).visitRecordId;
                    // An empty coordinate string skips parsing and leaves that field unset.
                    if (!TextUtils.isEmpty(from.latitude)) {
                        termianl.latitude = LabelUtils.parseNumber(from.latitude);
                    }
                    if (!TextUtils.isEmpty(from.longitude)) {
                        termianl.longitude = LabelUtils.parseNumber(from.longitude);
                    }
                    // A latitude of 0 keeps the entry off the map. For example, items A, B
                    // (tapped) and C build [A], then [B, A], then [B, A, C].
                    if (termianl.latitude != 0) {

                        // the clicked plan goes first in the map list
                        if (jsonElementTitle.id == title.id) {
                            terminals.add(0, termianl);
                        } else {
                            terminals.add(termianl);
                        }
                    }
                }
            }
        }


        intent.putExtra("list", terminals);
        // With a callback, a location is added only when the callback is an FmcgChartHomeFragment
        // with a non-null location. With no callback and a context that is not a VisitWorkList, no
        // activity is started.
        if (adapter.adapter.callback != null) {
            if (adapter.adapter.callback instanceof FmcgChartHomeFragment
                    && ((FmcgChartHomeFragment) adapter.adapter.callback).location != null) {
                intent.putExtra("location", ((FmcgChartHomeFragment) adapter.adapter.callback).location);
            }
            adapter.adapter.callback.startActivity(intent);
        } else if (adapter.adapter.context instanceof VisitWorkList) {
            intent.putExtra("location", ((VisitWorkList) adapter.adapter.context).location);
            adapter.adapter.context.startActivity(intent);
        }

    }
}
