/*
 * Merges messages fetched from the server into the top of the message list, then refreshes the
 * adapter and the empty view.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PMListMessageCallback extends ResultHandler {

    final boolean refresh;
    final PMList pmList;

    PMListMessageCallback(PMList pmList, Context context, boolean refresh) {
        super(context);
        this.pmList = pmList;
        this.refresh = refresh;
    }

     @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonPMs json = (JsonPMs) result;
        // Existing entries matching an incoming message by id, or by a positive compareId, are
        // removed first so the fetched copy takes their place; j-- revisits the index after each
        // removal.
        for (int j = 0; j < pmList.messages.size() && j >= 0; ++j) {
            for (JsonPM e : json.messages) {
                if (((JsonPM) pmList.messages.get(j)).id == e.id
                        || (e.compareId > 0 && ((JsonPM) pmList.messages.get(j)).compareId == e.compareId)) {
                    pmList.messages.remove(j--);
                    break;
                }
            }
        }
        pmList.messages.addAll(0, json.messages);
        pmList.adapter.notifyDataSetChanged();
        // A refresh that returns nothing falls back to requestMessages(false).
        if (json.messages.isEmpty() && refresh) {
            pmList.requestMessages(false);
        }
        pmList.adapter.setState(2);
        pmList.refreshEmptyState();
    }



    /**
     * On error the list keeps whatever it holds; state 3 is shown only when there is nothing to
     * display.
     */
    @Override
    protected void handleError(JsonElement result) {
        onErrorHandled();
        if (pmList.messages.isEmpty()) {
            pmList.adapter.setState(3);
        }
        pmList.refreshEmptyState();
    }


}
