/*
 * Forwards messages to DownloadNotifier: msg.what carries the task id and msg.obj the resource,
 * passed to updateNotification with null as the third argument. Senders must put a JsonResource in
 * obj, or the cast throws.
 */
package com.quanorel.ingage.app.activity.approval;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class DetailMessageHandler extends Handler {

  final ApprovalDetail detail;

  DetailMessageHandler(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void handleMessage(Message msg) {
    int taskId = msg.what;
    JsonResource resource = (JsonResource) msg.obj;
    DownloadNotifier.getInstance(detail).updateNotification(taskId, resource, null);
  }
}
