/*
 * Passes the switch state for the conversation to PMMemberEditor.setStickTop, with the editor as
 * the first argument, then returns a result. Unlike the mute switch, it does not check the current
 * state.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.widget.SlideSwitch;

/**
 * 消息固定置顶：开关
 */
class StickSwitchListener implements SlideSwitch.OnSwitchListener {
    final PMMemberEditor editor;

    StickSwitchListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSwitchOn() {
        PMMemberEditor.setStickTop(editor, editor.conversation, true);
        editor.returnResult();
    }

    @Override
    public void onSwitchOff() {
        PMMemberEditor.setStickTop(editor, editor.conversation, false);
        editor.returnResult();
    }
}
