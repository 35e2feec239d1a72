/*
 * Background deletion, started by QuitCallback, of the left conversation's local record for the
 * current user and then of its messages, using the editor as Context.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.session.UserPrefs;

class SaveMemberTask implements Runnable {
    final QuitCallback owner;

    SaveMemberTask(QuitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(owner.editor);
        helper.deletePm(owner.editor.conversation.id, UserPrefs.loadUser().getUid());
        helper.deleteMessagesOf(owner.editor.conversation);
        helper.close();
    }
}
