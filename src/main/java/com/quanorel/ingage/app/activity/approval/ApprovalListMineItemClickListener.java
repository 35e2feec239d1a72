/*
 * Item-click listener for the mine list that ignores taps on loaded approvals. A tap at a position
 * past them loads more for the current tab.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.AdapterView;

class ApprovalListMineItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalList list;

    ApprovalListMineItemClickListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With 15 loaded items, positions 0 to 14 return here and position 15 reaches loadList.
        if (position < list.mineAdapter.getItems().size()) {
            return;
        }
        list.loadList(list.tab);
    }
}
