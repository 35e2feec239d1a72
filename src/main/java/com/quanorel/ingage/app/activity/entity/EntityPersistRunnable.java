/*
 * Runs on a worker thread and saves each entity title from a loaded result into the recent-items
 * database, going from the end of the list to the start, then closes the database. It also sets
 * the list's entities field to the same result.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.List;

class EntityPersistRunnable implements Runnable {
    final EntityLoadCallback host;
    final JsonElement jsonElement;

    EntityPersistRunnable(EntityLoadCallback host, JsonElement jsonElement) {
        this.host = host;
        this.jsonElement = jsonElement;
    }

    @Override
    public void run() {
        // save in DB
        RecentDatabase db = new RecentDatabase(host.entityList);
        // This field is written from the worker thread, while the load callback hands the same
        // value to the list on its own thread.
        host.entityList.entities = (JsonEntities) jsonElement;
        List<?> list = host.entityList.entities.getList();
        // Saves from the last element down to index 0; with 5 items it saves 4, 3, 2, 1, 0 in that
        // order.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Each element must be a JsonElementTitle. Any other type throws ClassCastException,
            // which ends the run before the close below.
            JsonElementTitle item = (JsonElementTitle) list.get(i);
            db.saveRecent(item, 0, true);
        }
        db.close();
    }
}
