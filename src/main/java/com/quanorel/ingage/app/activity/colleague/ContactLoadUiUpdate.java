/*
 * Runs on the UI thread after ContactLoadTask. It stores the new titles, marks colleagues found in
 * selectedUsers as selected and fills the adapter and letter index. It ends the list view's
 * refresh and then switches to state 3 for an empty list or updates the count footer. Unlike
 * ColleagueLoadUiUpdate, it sets state 2 after the items are in place.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper.ColleagueSections;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

class ContactLoadUiUpdate implements Runnable {

    final ContactLoadTask owner;
    final ColleagueSections result;

    ContactLoadUiUpdate(ContactLoadTask owner, ColleagueSections result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        /*
         * 给所有联系人标题设置是否选中
		 */
        owner.owner.colleagueSelect.allTitles = result.titles;
        for (JsonElementTitle title : owner.owner.colleagueSelect.allTitles) {
            if (title instanceof JsonColleague) {
                // Matching is by uid with the first match ending the inner loop; existing flags
                // are never cleared.
                for (JsonUser memebrCopy : owner.owner.colleagueSelect.selectedUsers) {
                    if (memebrCopy.uid
                            .equals(((JsonColleague) title).uid)) {
                        ((JsonColleague) title).is_selected = true;
                        break;
                    }
                }
            }
        }

        owner.owner.colleagueSelect.adapter.setItems(owner.owner.colleagueSelect.allTitles);
        owner.owner.colleagueSelect.searchText.setText("");
        owner.owner.colleagueSelect.cursorList.letterPositions = result.indexMap;
        // State 2 is set on every run and is replaced by state 3 below only for an empty list.
        owner.owner.colleagueSelect.adapter.setState(2);
        // The department row is shown only for screens opened from PMList.
        if (owner.owner.colleagueSelect.getIntent().hasExtra("from") &&
                owner.owner.colleagueSelect.getIntent().getStringExtra("from").equals(PMList.class.getName())) {
            owner.owner.colleagueSelect.setDepartVisibility(View.VISIBLE);
        }
        ((ManualListView) owner.owner.colleagueSelect.cursorList
                .getListView()).onRefreshComplete();

        // By this point the list view has been cast to ManualListView and told the refresh is
        // complete, whichever state follows.
        if (owner.owner.colleagueSelect.allTitles.isEmpty()) {
            owner.owner.colleagueSelect.adapter.setState(3);
        } else {
            // 统计一下改出来的人数
            owner.owner.colleagueSelect
                    .updateSumFooter(owner.owner.colleagueSelect.allTitles.size());
        }
    }
}
