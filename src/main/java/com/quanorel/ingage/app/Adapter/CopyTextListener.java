/*
 * Copies the text shown in the holder's content view to the system clipboard when clicked, so it
 * copies whatever comment the row displays at that moment.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CopyTextListener implements View.OnClickListener {
    final CommentAdapter.CommentHolder holder;

    CopyTextListener(CommentAdapter.CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ClipboardManager cm = (ClipboardManager) holder.contentView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(holder.contentView.getText());
    }
}
