/*
 * UI-thread step after LoadConversationTask. It sets memberMode to 2 when the conversation can be
 * managed and otherwise keeps the current mode, then hands the members to the layout.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class RefreshMembersTask implements Runnable {
    final LoadConversationTask task;

    RefreshMembersTask(LoadConversationTask loadConversationTask) {
        task = loadConversationTask;
    }

    @Override
    public void run() {
        if (task.editor.conversation.canManage()) {
            task.editor.memberMode = 2;
        }
        task.editor.memberLayout.setData(task.editor.conversation, task.editor.selectedMembers, task.editor.memberMode);
    }
}
