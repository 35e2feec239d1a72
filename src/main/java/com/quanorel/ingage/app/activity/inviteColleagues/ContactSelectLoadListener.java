/*
 * Refresh listener for the ContactSelect list. On the first refresh it may add a department-choice
 * header row, driven by two intent flags. On every refresh it then asks ContactSelect to load data
 * with argument 1. The headersAdded flag keeps the header from being added again on later
 * refreshes.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.widget.ManualListView;

class ContactSelectLoadListener implements ManualListView.OnRefreshListener {
    final ContactSelect contactSelect;
    /**
     * Starts false and is set after the first onRefresh whether or not a header was added, so the
     * two intent extras are only consulted once.
     */
    private boolean headersAdded;

    ContactSelectLoadListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onRefresh() {
        if (!headersAdded
                && contactSelect.getIntent().getBooleanExtra("performance_department", false)) {
            View headView = View.inflate(contactSelect, R.layout.choose_depart, null);
            contactSelect.chooseGroupView = headView.findViewById(R.id.choose_depart);
            ImageView mineIvIcon =
                    (ImageView) contactSelect.chooseGroupView.findViewById(R.id.colleague_icon);
            View bottomLine = headView.findViewById(R.id.bottom_line);
            // The header layout's bottom divider is hidden for this list.
            bottomLine.setVisibility(View.GONE);

            TextView mine_apply =
                    (TextView) headView.findViewById(R.id.info_key);
            mine_apply.setText(
                    LabelUtils.getTemplateString(contactSelect, R.string.choose_department_title));
            // The row added is the parent of the choose_depart view, not headView itself, and
            // chooseGroupView stays stored on ContactSelect.
            contactSelect.listView.getListView().addHeaderView(
                    (View) contactSelect.chooseGroupView.getParent());
        }
        if (!headersAdded
                && contactSelect.getIntent().getBooleanExtra("performance_department_more", false)) {
            View headView = View.inflate(contactSelect, R.layout.choose_depart, null);
            contactSelect.chooseGroupView = headView.findViewById(R.id.choose_depart);
            ImageView mineIvIcon =
                    (ImageView) contactSelect.chooseGroupView.findViewById(R.id.colleague_icon);
            View bottomLine = headView.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.GONE);

            TextView mine_apply =
                    (TextView) headView.findViewById(R.id.info_key);
            mine_apply.setText(
                    LabelUtils.getTemplateString(contactSelect, R.string.choose_department_title));
            contactSelect.listView.getListView().addHeaderView(
                    (View) contactSelect.chooseGroupView.getParent());
        }
        // This is set after both checks, so each extra can only add a header on the first refresh.
        headersAdded = true;
        // Data is loaded on every refresh, including the first one that adds headers.
        contactSelect.loadData(1);
    }
}
