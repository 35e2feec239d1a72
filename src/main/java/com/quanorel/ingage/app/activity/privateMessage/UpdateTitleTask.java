/*
 * Writes the editor's whole conversation, not just its title, to the local database through savePm
 * with false, then closes the helper.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

/**
 * 保存会话信息
 */
class UpdateTitleTask implements Runnable {
    final PMMemberEditor editor;

    UpdateTitleTask(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(editor);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.savePm(db, editor.conversation, false);
        helper.close();
    }
}
