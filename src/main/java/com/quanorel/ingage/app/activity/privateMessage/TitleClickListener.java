/*
 * Opens MessageTitleEdit with the conversation's title under "value" and its id under "pmId".
 * Request code 3 lets the editor's onActivityResult tell this reply apart.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TitleClickListener implements View.OnClickListener {
    final PMMemberEditor editor;

    TitleClickListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(editor, MessageTitleEdit.class);
        intent.putExtra("value", editor.conversation.title);
        intent.putExtra("pmId", editor.conversation.id);
        editor.startActivityForResult(intent, 3);
    }
}
