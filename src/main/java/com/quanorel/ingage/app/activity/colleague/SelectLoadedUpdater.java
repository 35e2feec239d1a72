/*
 * Runs on the UI thread after SelectLoader finishes: it replaces ColleagueForSelect's displayList
 * with the loaded titles, restores check marks from selectedUsers by uid, resets the search box
 * and installs the letter index.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * 加载完通讯录后在UI线程更新列表。
 */
class SelectLoadedUpdater implements Runnable{

    final SelectLoader loader;
    final ColleagueDbHelper.ColleagueSections result;

    SelectLoadedUpdater(SelectLoader loader, ColleagueDbHelper.ColleagueSections result){
        this.loader=loader;
        this.result=result;
    }
    @Override
    public void run() {
        // State 2 is set first and replaced with 3 below when the loaded list is empty.
        loader.activity.listAdapter.setState(2);
        loader.activity.displayList = result.titles;
        // Only JsonColleague rows are compared, and the break stops at the first matching selected
        // user.
        for (JsonElementTitle displayitem : loader.activity.displayList) {
            if (displayitem instanceof JsonColleague) {
                for (JsonUser selecteduser : loader.activity.selectedUsers) {
                    if (selecteduser.uid.equals(((JsonColleague) displayitem).uid)) {
                        ((JsonColleague) displayitem).is_selected = true;

                        break;
                    }

                }
            }
        }
        loader.activity.listAdapter.setItems(loader.activity.displayList);
        loader.activity.searchEditText.setText("");

        loader.activity.cursorList.letterPositions = result.indexMap;
        if (loader.activity.displayList.isEmpty()) {
            loader.activity.listAdapter.setState(3);
        }
        // Department views are shown only when the screen was opened from PMList; otherwise their
        // visibility is left as it was.
        if (loader.activity.getIntent().hasExtra("from")
                && loader.activity.getIntent().getStringExtra("from").equals(PMList.class.getName())) {
            loader.activity.setDepartViewsVisibility(View.VISIBLE);
        }
    }
}
