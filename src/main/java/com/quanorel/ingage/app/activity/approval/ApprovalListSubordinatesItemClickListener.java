/*
 * Item-click listener for the subordinates list. Taps on loaded approvals are ignored, and a tap
 * past them loads more for the current tab.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.AdapterView;

class ApprovalListSubordinatesItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalList list;

    ApprovalListSubordinatesItemClickListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With 15 loaded items, positions 0 to 14 return here and position 15 reaches loadList,
        // including a footer row.
        if (position < list.subordinatesAdapter.getItems().size()) {
            return;
        }
        list.loadList(list.tab);
    }
}
