/*
 * Switch handler for muting a conversation. Each direction acts only when mute holds the opposite
 * value, so a repeated event changes nothing. A change is written to preferences and the mute
 * list, the title is updated, and the change is reported back as a result.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.widget.SlideSwitch;

/**
 * 消息屏蔽：开关
 */
class NoDisturbSwitchListener implements SlideSwitch.OnSwitchListener {
    /**
     * Turns message muting for the conversation on or off. mute only ever moves between 0 and
     * 1 here.
     */
    final PMMemberEditor editor;

    NoDisturbSwitchListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSwitchOn() {
        if (editor.conversation.mute == 0) {
            editor.conversation.mute = 1;
            // Stored under the id as text, so id 42 gives the key "42"; commit writes
            // synchronously.
            editor.preferences.edit().putInt("" + editor.conversation.id, editor.conversation.mute).commit();
            editor.updateTitle();
            MuteListManager.saveMuteEntry(editor.conversation.id, editor.conversation.mute, editor.preferences);
            editor.returnResult();
        }
    }

    @Override
    public void onSwitchOff() {
        if (editor.conversation.mute == 1) {
            editor.conversation.mute = 0;
            editor.preferences.edit().putInt("" + editor.conversation.id, editor.conversation.mute).commit();
            editor.updateTitle();
            MuteListManager.saveMuteEntry(editor.conversation.id, editor.conversation.mute, editor.preferences);
            editor.returnResult();
        }
    }
}
