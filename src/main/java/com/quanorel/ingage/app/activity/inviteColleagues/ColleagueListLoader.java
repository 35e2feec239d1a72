/*
 * Runnable that installs a freshly loaded, sectioned colleague list into ContactSelect. It
 * replaces contactItems with the section titles, marks colleagues already in selectedUsers as
 * selected, and hands the list to the adapter and the index map to the list view. It also clears
 * the search box, changes the adapter state when the list is empty, and shows the department row
 * only when the screen was opened from PMList.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ColleagueListLoader implements Runnable {
    final ContactSelect contactSelect;

    final ColleagueDbHelper.ColleagueSections sections;

    ColleagueListLoader(ContactSelect contactSelect, ColleagueDbHelper.ColleagueSections sections) {
        this.contactSelect = contactSelect;
        this.sections = sections;
    }

    @Override
    public void run() {
        contactSelect.adapter.setState(2);
        contactSelect.contactItems = sections.titles;
        for (JsonElementTitle item : contactSelect.contactItems) {
            if (item instanceof JsonColleague) {
                for (JsonUser user : contactSelect.selectedUsers) {
                    // Users are matched by uid, not object identity, so users already in
                    // selectedUsers show as checked in the new list; break stops at the first
                    // match.
                    if (user.uid.equals(((JsonColleague) item).uid)) {
                        ((JsonColleague) item).is_selected = true;
                        break;
                    }
                }
            }
        }
        contactSelect.adapter.setItems(contactSelect.contactItems);

        contactSelect.searchEdit.setText("");

        contactSelect.listView.letterPositions = sections.indexMap;

        // This check comes after setItems and after the state set at the start, so an empty list
        // ends with state 3 instead of 2.
        if (contactSelect.contactItems.isEmpty()) {
            contactSelect.adapter.setState(3);
        }
        // hasExtra is checked first because getStringExtra returns null for a missing key, and the
        // equals call below would then fail.
        if (contactSelect.getIntent().hasExtra("from")) {

            if (contactSelect.getIntent()
                    .getStringExtra("from")
                    .equals(PMList.class.getName())) {

                contactSelect.setDepartVisibility(View.VISIBLE);
            }
        }
    }
}
