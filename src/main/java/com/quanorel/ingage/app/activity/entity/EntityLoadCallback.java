/*
 * Handles the result of an entity load. On success it starts a background thread that saves the
 * returned entities as recent items, then passes the same result straight to the list. The error
 * hook does nothing.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class EntityLoadCallback extends ResultHandler {
    final ObjectList entityList;

    EntityLoadCallback(ObjectList entityList, Context context) {
        super(context);
        this.entityList = entityList;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The save thread runs at the same time as onEntitiesLoaded. Both get the same element,
        // which must be a JsonEntities or the casts fail.
        new Thread(new EntityPersistRunnable(this, jsonElement)).start();
        entityList.onEntitiesLoaded((JsonEntities) jsonElement);
        DebugLog.logError("Exception+++++++", "jsonElement");
    }

    @Override
    protected void onErrorHandled() {

    }
}
