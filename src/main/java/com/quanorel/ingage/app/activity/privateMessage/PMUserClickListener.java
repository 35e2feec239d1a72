package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMUserClickListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMUserClickListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // Tapping a sender inserts their name into the reply.
      // Messages without a sender are ignored.
      if (this.holder.message.sender != null) {
         ((PMDetail)this.holder.adapter.context).insertReply(this.holder.message.sender.name);
      }
   }
}
