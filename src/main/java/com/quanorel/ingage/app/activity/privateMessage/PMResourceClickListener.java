/*
 * Starts downloading the attached resource of a message row through the shared DownloadNotifier,
 * passing the row's handler along with the resource.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class PMResourceClickListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;
   final JsonResource resource;

   PMResourceClickListener(MessageListAdapter.MessageViewHolder holder, JsonResource resource) {
      this.holder = holder;
      this.resource = resource;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // The notifier instance is fetched from the adapter's context on every click rather than
      // kept by the listener.
      DownloadNotifier.getInstance(this.holder.adapter.getContext()).startDownload(this.resource, this.holder.handler);
   }
}
