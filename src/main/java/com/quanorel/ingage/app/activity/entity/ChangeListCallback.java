package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Errors need no extra handling here, so the list is left as it was.
 */
class ChangeListCallback extends ResultHandler {
    final EntityList entityList;

    ChangeListCallback(EntityList entityList, Context context) {
        super(context);
        this.entityList = entityList;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // The recent-save task starts on its own thread before the entities are shown, so both work
        // from the same element at once.
        new Thread(new SaveRecentTask(this, element)).start();
        this.entityList.onEntitiesLoaded((JsonEntities) element);
    }
}
