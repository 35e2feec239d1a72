/*
 * Starts multi-select mode from one message. It empties the adapter's two id lists and their
 * id-to-user bundles, resets the emoji button, and enters select mode on PMDetail. It then records
 * this message as selected. A message with sendStatus 1 goes to messageIds, bundleCache and
 * pinnedMessages; any other status goes to fileIds, bundleExtras and selectedMessages.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PMLongPressListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMLongPressListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);

      this.holder.adapter.messageIds.clear();
      this.holder.adapter.fileIds.clear();
      this.holder.adapter.bundleCache.clear();
      this.holder.adapter.bundleExtras.clear();
      ((PMDetail)this.holder.adapter.context).emojiButton.setImageResource(R.drawable.emoji_button);
      this.holder.adapter.selectedCount += 1L;
      this.holder.message.selected = true;
      ((PMDetail)this.holder.adapter.context).enterSelectMode();
      if (this.holder.message.sendStatus != 1) {
         this.holder.adapter.fileIds.add(Long.valueOf(this.holder.message.messageId));
         // Bundle keys are the message id as a decimal string, mapped to the message's
         // currentUserId; PMSelectClickListener removes entries by the same key.
         this.holder.adapter.bundleExtras.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
         this.holder.adapter.selectedMessages.add(this.holder.message);
      } else {
         this.holder.adapter.messageIds.add(Long.valueOf(this.holder.message.messageId));
         this.holder.adapter.bundleCache.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
         this.holder.adapter.pinnedMessages.add(this.holder.message);
      }
   }
}
