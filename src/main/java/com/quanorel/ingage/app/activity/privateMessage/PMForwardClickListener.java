/*
 * Opens the PMForward screen for the message in this row, passing the message and its id, and
 * waits for a result under request code 107.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMForwardClickListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMForwardClickListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // A row with no bound message ignores the click. Otherwise the adapter context must be an
      // Activity, because startActivityForResult is called on it.
      if (this.holder.message != null) {
         Intent intent = new Intent(this.holder.adapter.context, PMForward.class);
         intent.putExtra("value", this.holder.message);
         intent.putExtra("pm_detail_id", this.holder.message.messageId);
         ((Activity)this.holder.adapter.context).startActivityForResult(intent, 107);
      }
   }
}
