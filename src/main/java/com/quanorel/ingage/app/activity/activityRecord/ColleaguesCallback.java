/*
 * Takes the id-name list from a colleagues reply and starts a new thread running
 * ColleaguesFetchRunnable, which reads the full colleague records from the local database. Errors
 * are ignored because onErrorHandled is empty.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ColleaguesCallback extends ResultHandler {
    final ActivityList list;

    ColleaguesCallback(ActivityList activityList, Context context) {
        super(context);
        this.list = activityList;
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onSuccess(JsonElement jsonElement) {
        new Thread(new ColleaguesFetchRunnable(this, (JsonIdNames) jsonElement)).start();
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onErrorHandled() {
    }
}
