/*
 * Selects every colleague in the current list. Each JsonColleague in allTitles is flagged selected
 * and appended to selectedUsers if not already there, then the adapter is reset with the same
 * list.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ColleagueSelectAllClickListener implements View.OnClickListener {

    final ColleagueSelect activity;

    ColleagueSelectAllClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        for (JsonElementTitle model : activity.allTitles) {
            if (model instanceof JsonColleague) {
                ((JsonColleague) model).is_selected = true;
                // contains relies on JsonColleague equality. refreshMembersGrid runs once per
                // newly added colleague, so 30 new colleagues refresh the grid 30 times.
                if (!activity.selectedUsers.contains(model)) {
                    activity.selectedUsers.add((JsonColleague) model);
                    activity.refreshMembersGrid();
                }
            }
        }
        // setItems is given the same list; notifyDataSetChanged then redraws the changed selection
        // flags.
        activity.adapter.setItems(activity.allTitles);
        activity.adapter.notifyDataSetChanged();
    }
}
