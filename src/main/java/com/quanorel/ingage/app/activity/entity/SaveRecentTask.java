/*
 * Writes every entity of a loaded JsonEntities result into the recent-items database, then closes
 * it.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SaveRecentTask implements Runnable {
    final ChangeListCallback owner;
    final JsonElement element;

    SaveRecentTask(ChangeListCallback callback, JsonElement element) {
        this.owner = callback;
        this.element = element;
    }

    @Override
    public void run() {
        RecentDatabase database = new RecentDatabase(owner.entityList);
        JsonEntities entities = (JsonEntities) element;
        // Walks the list backwards: for entries A, B and C the saves run C, B, A, so the first
        // entry is saved last.
        for (int i = entities.getList().size() - 1; i >= 0; i--) {
            database.saveRecent(entities.getList().get(i), 0, true);
        }
        database.close();
    }
}
