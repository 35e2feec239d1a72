/*
 * Toggles one message in or out of the multi-select set in PMDetail. Each toggle flips the row's
 * check icon and the message's selected flag, adjusts selectedCount, rewrites the title, and moves
 * the message id in or out of the adapter's lists. A message with sendStatus 1 uses messageIds and
 * bundleCache; any other status uses fileIds and bundleExtras. The delete bar is hidden when both
 * id lists are empty and shown when the first id is added.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PMSelectClickListener implements View.OnClickListener {
   final MessageListAdapter adapter;
   final MessageListAdapter.MessageViewHolder holder;

   PMSelectClickListener(MessageListAdapter adapter, MessageListAdapter.MessageViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      if (this.holder.message.selected) {
         this.holder.selectedIcon.setImageResource(R.drawable.send_sms_blank);
         // selectedCount is the selected-message count; the title replaces "N" in the
         // template with it. Example: 3 selected gives "3".
         this.adapter.selectedCount -= 1L;
         ((PMDetail)this.adapter.context).titleView.setText(LabelUtils.getTemplateString(this.adapter.context, R.string.selected_messages).replace("N", "" + this.adapter.selectedCount));
         this.holder.message.selected = false;
         // Deselecting scans the matching id list for this message id and drops both the list
         // entry and its bundle key. The pinned and selected message lists are left as they are.
         if (this.holder.message.sendStatus != 1) {
            if (this.adapter.fileIds != null && this.adapter.fileIds.size() != 0) {
               for(int i = 0; i < this.adapter.fileIds.size(); ++i) {
                  if (this.holder.message.messageId == this.adapter.fileIds.get(i).longValue()) {
                     // Bundle keys are the id as a decimal string, matching what the select branch
                     // and PMLongPressListener put.
                     this.adapter.bundleExtras.remove("" + String.valueOf(this.adapter.fileIds.get(i)));
                     this.adapter.fileIds.remove(i);
                  }
               }
            }
         } else if (this.adapter.messageIds != null && this.adapter.messageIds.size() != 0) {
            for(int i = 0; i < this.adapter.messageIds.size(); ++i) {
               if (this.holder.message.messageId == this.adapter.messageIds.get(i).longValue()) {
                  this.adapter.bundleCache.remove("" + String.valueOf(this.adapter.messageIds.get(i)));
                  this.adapter.messageIds.remove(i);
               }
            }
         }

         // After removal, two empty id lists mean nothing is selected, so the delete bar is
         // hidden.
         if (this.adapter.messageIds.size() == 0 && this.adapter.fileIds.size() == 0) {
            ((PMDetail)this.adapter.context).setDeleteBarGone(((PMDetail)this.adapter.context).deleteBar);
         }
      } else {
         this.holder.selectedIcon.setImageResource(R.drawable.login_agree);
         this.adapter.selectedCount += 1L;
         ((PMDetail)this.adapter.context).titleView.setText(LabelUtils.getLabelFromApp(R.string.selected_messages).replace("N", "" + this.adapter.selectedCount));
         this.holder.message.selected = true;
         // Selecting adds the id and bundle entry to one side, plus the message to that side's
         // message list.
         if (this.holder.message.sendStatus != 1) {
            this.adapter.fileIds.add(Long.valueOf(this.holder.message.messageId));
            this.adapter.bundleExtras.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
            this.adapter.selectedMessages.add(this.holder.message);
         } else {
            this.adapter.messageIds.add(Long.valueOf(this.holder.message.messageId));
            this.adapter.bundleCache.putString("" + this.holder.message.messageId, this.holder.message.currentUserId);
            this.adapter.pinnedMessages.add(this.holder.message);
         }

         // The bar is shown when the two id lists together reach exactly one entry.
         if (this.adapter.messageIds.size() + this.adapter.fileIds.size() == 1) {
            ((PMDetail)this.adapter.context).setDeleteBarVisible(((PMDetail)this.adapter.context).deleteBar);
         }
      }
   }
}
