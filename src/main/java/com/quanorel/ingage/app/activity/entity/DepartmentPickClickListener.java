/*
 * Opens the department picker for a department-type filter condition. The condition's current
 * entries are copied into JsonDepart objects and passed as the preselected list to GroupList,
 * together with fixed mode flags, started for a result with request code 1. Before launching, the
 * header view and item are stored on the shared layout as its last clicked view and current item.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class DepartmentPickClickListener implements View.OnClickListener {
    final SiftConditionsLayout layout;
    final View headerView;
    final JsonItem item;

    DepartmentPickClickListener(SiftConditionsLayout siftConditionsLayout, View view, JsonItem jsonItem) {
        this.layout = siftConditionsLayout;
        this.headerView = view;
        this.item = jsonItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            this.layout.lastClickedView = this.headerView;
            this.layout.currentItem = this.item;
            // Each entry's id fills both id and groupId, and names carry over unchanged. An empty
            // value list sends an empty preselection.
            ArrayList<JsonDepart> values = new ArrayList<>();
            for (JsonSmartViewItemValue entry : this.item.values) {
                JsonDepart depart = new JsonDepart();
                depart.id = entry.id;
                depart.groupId = entry.id;
                depart.name = entry.name;
                values.add(depart);
            }
            Intent intent = new Intent();
            intent.putExtra("performance_department_pk_see", true);
            intent.putExtra("mode", 2);
            intent.putExtra("list_type", 0);
            intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.choose_department_title));
            intent.putExtra("type", 1);
            intent.putExtra("selected_department_list", values);
            // The owner id is sent only for a positive smart view id; zero or a negative id leaves
            // the extra out.
            if (this.layout.getSmartViewId() > 0) {
                intent.putExtra("belongId", this.layout.getSmartViewId());
            }
            intent.setClass(this.layout.context, GroupList.class);
            // Starting through the fragment, when one is set, makes Android deliver the result to
            // that fragment. Otherwise the context must be an Activity, or the cast throws and the
            // catch drops the tap.
            if (this.layout.fragment != null) {
                this.layout.fragment.startActivityForResult(intent, 1);
            } else {
                ((Activity) this.layout.context).startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
        }
    }
}
