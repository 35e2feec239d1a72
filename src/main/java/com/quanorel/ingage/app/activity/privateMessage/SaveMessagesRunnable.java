/*
 * Stores a loaded batch of messages locally, saving the conversation record first, then caches the
 * JsonMessages object in MemoryCache.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.MemoryCache;

import java.util.ArrayList;

class SaveMessagesRunnable implements Runnable {
    final PMDetail detail;
    final ArrayList list;
    final JsonMessages messages;

    SaveMessagesRunnable(PMDetail pmDetail, ArrayList arrayList, JsonMessages messages1) {
        detail = pmDetail;
        list = arrayList;
        messages = messages1;
    }

    @Override
    public void run() {
        // 存储在本地
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.savePm(db, detail.pm, false);

        for (JsonMessage msg : (ArrayList<JsonMessage>) list) {
            helper.saveMessage(db, msg);
        }
        helper.close();
        // The cache key is built from the user's uid, the conversation's lastTime and its id, so a
        // different lastTime gives a different entry.
        MemoryCache.getInstance().put(
                ""
                        + (UserPrefs.loadUser().getUid()
                        + detail.pm.lastTime + detail.pm.id),
                messages);
    }
}
