/*
 * Handles a pick in the status dropdown. It stores the chosen position as the status index of the
 * current tab, resets that tab's page to 1, and reloads it through ApprovalList.loadList.
 */
package com.quanorel.ingage.app.activity.approval;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class ApprovalFilterTimeSelectListener implements IosFilterLayout.OnItemSelectListener {
    final ApprovalFilterShowCallback parent;

    ApprovalFilterTimeSelectListener(
            ApprovalFilterShowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(long position) {
        TextView title = (TextView) parent.list.findViewById(R.id.title);
        // Tab 0 keeps its own index and page, while tabs 1 and 2 share othersStatusIndex and
        // othersPage. Picking the position already stored returns early, so no reload is issued.
        if (parent.list.tab == 0) {
            if (parent.list.mineStatusIndex == position) {
                return;
            }
            parent.list.mineStatusIndex = position;
            parent.list.minePage = 1;
        } else {
            if (parent.list.othersStatusIndex == position) {
                return;
            }
            parent.list.othersStatusIndex = position;
            parent.list.othersPage = 1;
        }

        parent.list.loadList(parent.list.tab);
    }
}
