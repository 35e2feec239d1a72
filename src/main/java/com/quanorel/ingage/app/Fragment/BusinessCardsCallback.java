/*
 * Handles the business-card download result. When the parsed response reports success, it starts a
 * new thread running a BusinessCardsSaveTask, which reads this object's prefs and activity fields
 * to persist the cards; a failed request is only logged.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCards;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class BusinessCardsCallback extends ResultHandler {

    final SharedPreferences prefs;
    final AsyncFragmentActivity activity;

    BusinessCardsCallback(AsyncFragmentActivity activity, Context ctx, SharedPreferences prefs) {
        super(ctx);
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonBusinessCards cards = (JsonBusinessCards) result;
        // The cast assumes the request was parsed into JsonBusinessCards. A response that is not
        // OK saves nothing and leaves the fetched flag unset.
        if (cards.isResultOk()) {
            new Thread(new BusinessCardsSaveTask(this, cards)).start();
        }
    }

    @Override
    protected void onErrorHandled() {
        DebugLog.logError("neterror", "true");
    }

}
