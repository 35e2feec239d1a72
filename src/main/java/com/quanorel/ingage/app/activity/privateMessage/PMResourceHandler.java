/*
 * Receives download updates for a message row. msg.what carries the notification id and msg.obj
 * the JsonResource; both go to the shared DownloadNotifier to refresh its notification, and then
 * the list is redrawn.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class PMResourceHandler extends Handler {
   final MessageListAdapter.MessageViewHolder holder;

   PMResourceHandler(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void handleMessage(Message msg) {
      int notificationId = msg.what;
      // obj must be a JsonResource, or the cast throws.
      JsonResource resource = (JsonResource)msg.obj;
      DownloadNotifier notifier = DownloadNotifier.getInstance(this.holder.adapter.getContext());
      notifier.updateNotification(notificationId, resource, null);
      this.holder.adapter.notifyDataSetChanged();
   }
}
