/*
 * Opens the message search screen for the editor's conversation, passed as the "pm" extra. It then
 * finishes the member editor, so the editor is removed from the back stack.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.MessageSearch;

class PMMemberEditorSearchClickListener implements View.OnClickListener {
    final PMMemberEditor editor;

     PMMemberEditorSearchClickListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(editor, MessageSearch.class);
        intent.putExtra("pm", editor.conversation);
        editor.startActivity(intent);
        editor.finish();
    }
}
