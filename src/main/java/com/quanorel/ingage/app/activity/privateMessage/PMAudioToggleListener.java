/*
 * Click handler that switches the adapter's shared voice controller between its two audio routes,
 * after reporting the click to the event-trace instrumentation.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMAudioToggleListener implements View.OnClickListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMAudioToggleListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // If no controller exists yet, the tap does nothing.
      if (this.holder.adapter.voiceController != null) {
         this.holder.adapter.voiceController.toggleSpeaker();
      }
   }
}
