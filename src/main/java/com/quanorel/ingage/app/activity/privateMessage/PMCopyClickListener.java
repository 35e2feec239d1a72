/*
 * Copies the text shown in the holder's message body to the system clipboard when the copy action
 * is clicked.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMCopyClickListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMCopyClickListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // Uses the older text ClipboardManager, which takes a plain CharSequence and no clip
      // description.
      ClipboardManager cmb = (ClipboardManager)this.holder.contentText.getContext().getSystemService("clipboard");
      cmb.setText(this.holder.contentText.getText());
   }
}
