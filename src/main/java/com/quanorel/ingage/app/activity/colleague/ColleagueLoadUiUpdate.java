/*
 * Runs on the UI thread after ColleagueLoadTask to show the loaded sections. It stores the titles
 * on the activity, marks colleagues already in selectedUsers as selected, and fills the adapter
 * and the letter index. It then switches the adapter to state 3 for an empty list or updates the
 * count footer.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper.ColleagueSections;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ColleagueLoadUiUpdate implements Runnable {
    final ColleagueLoadTask owner;
    final ColleagueSections result;

    ColleagueLoadUiUpdate(ColleagueLoadTask owner, ColleagueSections result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // State 2 is set first; state 3 replaces it below when the list is empty.
        owner.select.adapter.setState(2);
        owner.select.allTitles = result.titles;
        for (JsonElementTitle title : owner.select.allTitles) {
            if (title instanceof JsonColleague) {
                // Matching is by uid and the inner loop stops at the first match. Flags are only
                // set here, never cleared.
                for (JsonUser memebrCopy : owner.select.selectedUsers) {
                    if (memebrCopy.uid
                            .equals(((JsonColleague) title).uid)) {
                        ((JsonColleague) title).is_selected = true;
                        break;
                    }
                }
            }
        }

        owner.select.adapter.setItems(owner.select.allTitles);
        // The search box is cleared because the adapter now holds the full unfiltered list.
        owner.select.searchText.setText("");
        owner.select.cursorList.letterPositions = result.indexMap;
        // The footer count is allTitles.size(), which also counts non-colleague entries such as
        // the recent-contact header.
        if (owner.select.allTitles.isEmpty()) {
            owner.select.adapter.setState(3);
        } else {
            // 统计一下改出来的人数
            owner.select.updateSumFooter(owner.select.allTitles.size());
        }
        // The department row is made visible only when the screen was opened from PMList;
        // otherwise its visibility is left as it was.
        if (owner.select.getIntent().hasExtra("from") &&
                owner.select.getIntent().getStringExtra("from").equals(PMList.class.getName())) {
            owner.select.setDepartVisibility(View.VISIBLE);
        }
    }
}
