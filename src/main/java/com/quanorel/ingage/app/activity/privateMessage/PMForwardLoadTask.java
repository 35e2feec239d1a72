/*
 * Reads the private-message list from the local database on a background thread. The list is then
 * handed to PMForwardLoadDone on the UI thread, which fills the forward screen's adapter and
 * recent section.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import java.util.ArrayList;

/**
 * 转发列表加载东西
 */
class PMForwardLoadTask implements Runnable {
    final View rootView;
    final PMForward.ForwardAdapter adapter;
    final PMForward pmForward;

     PMForwardLoadTask(PMForward PMForward, PMForward.ForwardAdapter adapter, View rootView) {
        this.pmForward = PMForward;
        this.adapter = adapter;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        ArrayList<JsonPM> localPms = PrivateMessageDbHelper.loadPmList(0, pmForward, true);
        pmForward.runOnUiThread(new PMForwardLoadDone(this, localPms));
    }
}
