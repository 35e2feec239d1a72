/*
 * Stores, as a boolean in the given preferences, whether names are shown in this conversation's
 * messages, then reports back through returnResult. Each event writes without checking the old
 * value.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.SharedPreferences;

import com.quanorel.ingage.app.widget.SlideSwitch;

/**
 * 消息列表中是否显示昵称：开关
 */
class ShowNamesSwitchListener implements SlideSwitch.OnSwitchListener {
    final SharedPreferences prefs;

    final PMMemberEditor editor;

    ShowNamesSwitchListener(PMMemberEditor editor, SharedPreferences prefs) {
        this.editor = editor;
        this.prefs = prefs;
    }

    @Override
    public void onSwitchOn() {
        // The key is the prefix plus the id, so id 42 gives "whether_show_names42".
        prefs.edit().putBoolean("whether_show_names" + editor.conversation.id, true).commit();
        editor.returnResult();
    }

    @Override
    public void onSwitchOff() {
        prefs.edit().putBoolean("whether_show_names" + editor.conversation.id, false).commit();
        editor.returnResult();
    }
}
