/*
 * Finishes a colleague load on the display screen: on success it copies the handler's titles into
 * the shared colleagues list and the adapter, on error it sets the adapter state, and both paths
 * end the pull-to-refresh spinner.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueDisplayLoadCallback extends ResultHandler {

    final ColleagueDisplay display;

    ColleagueDisplayLoadCallback(ColleagueDisplay display, Context context) {
        super(context);
        this.display = display;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // Kept on the display so the filter task searches this same list.
        display.colleagues = display.jsonHandler.getTitles();

        display.adapter.setItems(display.colleagues);
        display.adapter.checkEmpty();

        ((ManualListView) display.cursorList.getListView()).onRefreshComplete();
    }

    @Override
    protected void onErrorHandled() {
        display.adapter.setState(4);
        ((ManualListView) display.cursorList.getListView()).onRefreshComplete();
    }
}
