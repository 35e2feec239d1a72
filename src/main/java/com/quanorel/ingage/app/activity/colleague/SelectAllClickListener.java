/*
 * Marks every colleague row in ColleagueForSelect's displayList as selected, adds newly selected
 * ones to selectedUsers and redraws the list.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SelectAllClickListener implements View.OnClickListener {

    final ColleagueForSelect activity;

    SelectAllClickListener(ColleagueForSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        for (JsonElementTitle displayitem : activity.displayList) {
            // Header rows are skipped by the type check.
            if (displayitem instanceof JsonColleague) {
                ((JsonColleague) displayitem).is_selected = true;
                // contains prevents duplicates, and updateConfirmButton runs once per user added,
                // so a click when everything is already selected never calls it.
                if (!activity.selectedUsers.contains(displayitem)) {
                    activity.selectedUsers.add((JsonColleague) displayitem);
                    activity.updateConfirmButton();
                }
            }
        }
        activity.listAdapter.setItems(activity.displayList);
        activity.listAdapter.notifyDataSetChanged();
    }
}
