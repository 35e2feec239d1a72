/*
 * Receives the result of a colleague load started by ColleagueSelect. On success, both branches
 * first put the adapter into state 1; the branch taken depends on ColleagueDbHelper.initLoaded. If
 * it is clear, the JsonIdNames values go to a ContactLoadTask on a new thread. On a handled error,
 * the callback sets adapter state 4, hides the department area and ends the list's refresh
 * indicator so the pull gesture can be used again.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class ColleagueSelectLoadCallback extends ResultHandler {

    final ColleagueSelect colleagueSelect;
    final boolean keepPosition;
    final boolean forceReload;


    ColleagueSelectLoadCallback(ColleagueSelect colleagueSelect, Context context, boolean keepPosition, boolean forceReload) {
        super(context);
        this.colleagueSelect = colleagueSelect;
        this.keepPosition = keepPosition;
        this.forceReload = forceReload;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Once initLoaded is set, the result is ignored and loading goes on in ReloadTask
        // after one second.
        if (ColleagueDbHelper.initLoaded) {
            colleagueSelect.adapter.setState(1);

            // A new Handler is created on every such success and replaces the one in delayHandler;
            // it posts to the looper of the thread that delivers onSuccess.
            colleagueSelect.delayHandler = new Handler();
            colleagueSelect.delayHandler.postDelayed(colleagueSelect.new ReloadTask(), 1000);
        } else {
            JsonIdNames idNames = (JsonIdNames) result;
            // The values are copied into a new list, so the background task gets its own list
            // instead of the result object's.
            ArrayList colleagues = new ArrayList();
            colleagues.addAll(idNames.values);
            colleagueSelect.adapter.setState(1);
            // Starting a plain thread keeps the task's work off the thread that delivered the
            // result.
            Thread t = new Thread(new ContactLoadTask(this, colleagues));
            t.start();
        }

    }

    @Override
    protected void onErrorHandled() {
        colleagueSelect.adapter.setState(4);

        colleagueSelect.setDepartVisibility(View.GONE);

        ((ManualListView) colleagueSelect.cursorList.getListView()).onRefreshComplete();

    }
}
