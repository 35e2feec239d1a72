/*
 * Reads the group private-message list on a background thread and closes the database helper. The
 * list is then posted to PMGroupListLoadDone on the UI thread, which appends it to the screen's
 * groups.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import java.util.ArrayList;

/**
 * 在后台读取私信组列表数据
 */
class PMGroupListLoadTask implements Runnable {
    final PMGroupList.GroupListAdapter adapter;
    final PMGroupList pmGroupList;

     PMGroupListLoadTask(PMGroupList PMGroupList, PMGroupList.GroupListAdapter adapter) {
        this.pmGroupList = PMGroupList;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbhelper = new PrivateMessageDbHelper(pmGroupList);

        ArrayList<JsonPM> localPms = dbhelper.getGroupPmList();
        dbhelper.close();

        pmGroupList.runOnUiThread(new PMGroupListLoadDone(this, localPms));
    }
}
