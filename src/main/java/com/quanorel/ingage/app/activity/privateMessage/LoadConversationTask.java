/*
 * Background job that fills the conversation's users from the local database and copies them into
 * the editor's selected members. It then posts RefreshMembersTask to the UI thread to draw them.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

/**
 * 读取群成员列表
 */
class LoadConversationTask implements Runnable {
    final PMMemberEditor editor;

    LoadConversationTask(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(editor);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        PrivateMessageDbHelper.fillPmUsers(editor.conversation, editor.conversation.createdBy, UserPrefs.loadUser().getUidAsLong(), true);
        db.close();
        dbHelper.close();
        // This is a new list, so later removals from selectedMembers leave conversation.users
        // untouched.
        editor.selectedMembers = new ArrayList<JsonUser>();
        editor.selectedMembers.addAll(editor.conversation.users);
        editor.runOnUiThread(new RefreshMembersTask(this));
    }
}
