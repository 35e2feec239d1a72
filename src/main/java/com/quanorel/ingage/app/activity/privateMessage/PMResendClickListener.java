/*
 * Retries sending the message in this row. Type 1 goes through the shared PMSendManager with the
 * activity's sendUrl and conversation; any other type goes through PMDetail.sendMessage.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.send.PMSendManager;

class PMResendClickListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMResendClickListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      if (this.holder.message.type == 1) {
         PMSendManager.getInstance().send(this.holder.adapter.context, ((PMDetail)this.holder.adapter.context).sendUrl, this.holder.message, ((PMDetail)this.holder.adapter.context).pm);
      } else {
         ((PMDetail)this.holder.adapter.context).sendMessage(this.holder.message);
      }

      // The status is set to 2 right after dispatching, and the list is refreshed so the row
      // redraws at once.
      this.holder.message.sendStatus = 2;
      this.holder.adapter.notifyDataSetChanged();
   }
}
