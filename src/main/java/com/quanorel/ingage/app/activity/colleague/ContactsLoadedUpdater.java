/*
 * Applies the sections loaded by RecentContactsLoader to the select screen. It is posted with
 * runOnUiThread, so every view change here happens on the UI thread. It replaces displayList,
 * marks rows already chosen, refreshes the adapter and letter index, then ends the
 * pull-to-refresh.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

/**
 * 加载完联系人后在UI线程更新列表。
 */
class ContactsLoadedUpdater implements Runnable{

    final RecentContactsLoader loader;
    final ColleagueDbHelper.ColleagueSections result;
    ContactsLoadedUpdater(RecentContactsLoader loader, ColleagueDbHelper.ColleagueSections result){
        this.loader=loader;
        this.result=result;
    }
    @Override
    public void run() {
        loader.handler.select.displayList = result.titles;
        // Check marks are restored by uid against the screen's selectedUsers, not the loader's own
        // list; only JsonColleague rows are compared, and the break stops at the first matching
        // user.
        for (JsonElementTitle displayitem : loader.handler.select.displayList) {
            if (displayitem instanceof JsonColleague) {
                for (JsonUser selecteduser : loader.handler.select.selectedUsers) {
                    if (selecteduser.uid.equals(((JsonColleague) displayitem).uid)) {
                        ((JsonColleague) displayitem).is_selected = true;
                        break;
                    }
                }
            }
        }
        loader.handler.select.listAdapter.setItems(loader.handler.select.displayList);
        loader.handler.select.searchEditText.setText("");
        // letterPositions comes from the same query as the titles, so the index stays aligned with
        // displayList.
        loader.handler.select.cursorList.letterPositions = result.indexMap;
        loader.handler.select.listAdapter.setState(2);

        if (loader.handler.select.getIntent().hasExtra("from")
                && loader.handler.select.getIntent().getStringExtra("from").equals(PMList.class.getName())
                ) {
            loader.handler.select.setDepartViewsVisibility(View.VISIBLE);
        }
        ((ManualListView) loader.handler.select.cursorList.getListView()).onRefreshComplete();
        // The state 2 set above is overridden with 3 when the result is empty.
        if (loader.handler.select.displayList.isEmpty()) {
            loader.handler.select.listAdapter.setState(3);
        }
    }
}
