/*
 * Adds just this row's message to the adapter's selection and immediately asks PMDetail to delete
 * the selection. Messages with status 1 go to messageIds, bundleCache and pinnedMessages, and the
 * rest go to fileIds, bundleExtras and selectedMessages, the same split the select listeners use.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMSelectMessageListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMSelectMessageListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // The lists are not cleared first, so entries already in them stay in the selection that
      // deleteSelected sees.
      if (this.holder.message.sendStatus != 1) {
         this.holder.adapter.fileIds.add(Long.valueOf(this.holder.message.messageId));
         this.holder.adapter.bundleExtras.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
         this.holder.adapter.selectedMessages.add(this.holder.message);
      } else {
         this.holder.adapter.messageIds.add(Long.valueOf(this.holder.message.messageId));
         this.holder.adapter.bundleCache.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
         this.holder.adapter.pinnedMessages.add(this.holder.message);
      }

      ((PMDetail)this.holder.adapter.context).deleteSelected();
   }
}
