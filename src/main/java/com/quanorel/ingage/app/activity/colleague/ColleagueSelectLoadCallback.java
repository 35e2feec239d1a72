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

    final private ColleagueSelect ne;
    final private boolean keepPosition;
    final private boolean forceReload;


    ColleagueSelectLoadCallback(ColleagueSelect colleagueSelect, Context context, boolean keepPosition, boolean forceReload) {
        super(context);
        this.ne = colleagueSelect;
        this.keepPosition = keepPosition;
        this.forceReload = forceReload;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Once initLoaded is set, the result is ignored and loading goes on in DelayedLoadRunnable
        // after one second.
        if (ColleagueDbHelper.initLoaded) {
            ne.adapter.setState(1);

            ne.delayHandler = new Handler();
            ne.delayHandler.postDelayed(ne.new DelayedLoadRunnable(), 1000);
        } else {
            // Otherwise the returned values are copied and handed to ContactLoadTask on a new
            // thread.
            JsonIdNames idNames = (JsonIdNames) result;
            ArrayList colleagues = new ArrayList();
            colleagues.addAll(idNames.values);
            ne.adapter.setState(1);
            Thread t = new Thread(new ContactLoadTask(this, colleagues));
            t.start();
        }

    }

    @Override
    protected void onErrorHandled() {
        // On error the depart view is hidden and the refresh indicator is stopped, so the list
        // does not stay refreshing.
        ne.adapter.setState(4);

        ne.setDepartVisibility(View.GONE);

        ((ManualListView) ne.cursorList.getListView()).onRefreshComplete();

    }
}
