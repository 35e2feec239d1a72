/*
 * Switches ApprovalList between three tabs when button_left, button_center or button_right is
 * clicked. Each branch returns early if its tab is already current. Otherwise it sets tab to 0, 1
 * or 2, shows only the matching list view, colors the chosen button blue and the other two dark,
 * and loads data only if that tab's item list is still empty. The title is then refreshed to
 * match.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ApprovalListTabClickListener implements View.OnClickListener {
    final ApprovalList list;

    ApprovalListTabClickListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.button_left) {
            // Returning here also skips updateTitle, since neither the tab nor the title changes.
            if (list.tab == 0) {
                return;
            }

            list.tab = 0;
            list.leftListView.setVisibility(View.VISIBLE);
            list.centerListView.setVisibility(View.GONE);
            list.rightListView.setVisibility(View.GONE);
            list.leftButton.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
            list.centerButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            list.rightButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            // Loading only when empty means switching back to a tab keeps the items it already
            // holds instead of fetching again.
            if (list.mineItems.isEmpty()) {
                list.loadList(list.tab);
            }
        } else if (id == R.id.button_center) {
            if (list.tab == 1) {
                return;
            }

            list.tab = 1;
            list.leftListView.setVisibility(View.GONE);
            list.centerListView.setVisibility(View.VISIBLE);
            list.rightListView.setVisibility(View.GONE);
            list.leftButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            list.centerButton.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
            list.rightButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            // The center tab checks othersItems before loading, in the same way the left tab
            // checks mineItems.
            if (list.othersItems.isEmpty()) {
                list.loadList(list.tab);
            }
        } else if (id == R.id.button_right) {
            if (list.tab == 2) {
                return;
            }

            list.tab = 2;
            list.leftListView.setVisibility(View.GONE);
            list.centerListView.setVisibility(View.GONE);
            list.rightListView.setVisibility(View.VISIBLE);
            list.leftButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            list.centerButton.setTextColor(list.getResources().getColor(R.color.dialog_text_dark));
            list.rightButton.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
            // The right tab checks subordinatesItems before loading.
            if (list.subordinatesItems.isEmpty()) {
                list.loadList(list.tab);
            }
        }

        // This also runs for a click on any other view id, in which case tab stays as it was.
        list.updateTitle();
    }
}
