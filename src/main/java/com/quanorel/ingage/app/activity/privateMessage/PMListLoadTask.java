/*
 * Loads the next page of older messages from the local database off the UI thread and checks
 * whether even older ones exist. The page is then posted to PMListLoadDone.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import java.util.ArrayList;

class PMListLoadTask implements Runnable {

    final PMList pmList;

     PMListLoadTask(PMList pmList) {
        this.pmList = pmList;
    }

    @Override
    public void run() {
        // scrollPosition counts page loads, and PMListLoadDone reads it to decide whether to
        // contact the server.
        pmList.scrollPosition = pmList.scrollPosition + 1;
        PrivateMessageDbHelper dbhelper = new PrivateMessageDbHelper(pmList);

        ArrayList<JsonPM> localPms = PrivateMessageDbHelper.loadPmList(pmList.getOldestMessageId(pmList.messages),
                pmList, false);
        ArrayList<com.quanorel.ingage.core.jsonElement.JsonElement> headerPm = new ArrayList<com.quanorel.ingage.core.jsonElement.JsonElement>();
        headerPm.addAll(localPms);
        // The oldest id comes from the new page, or from the existing messages when the page is
        // empty. For example, a page whose oldest id is 120 leads to a check for anything older
        // than 120.
        long minMsgId=pmList.getOldestMessageId(localPms.isEmpty()?pmList.messages:headerPm);
        pmList.canLoadMore = PrivateMessageDbHelper.hasPmOlderThan(dbhelper.getWritableDatabase(),
                minMsgId);
        dbhelper.close();
        pmList.runOnUiThread(new PMListLoadDone(this, localPms));
    }
}
