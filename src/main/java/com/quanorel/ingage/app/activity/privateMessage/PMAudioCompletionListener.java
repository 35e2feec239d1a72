/*
 * Runs when voice playback finishes: it clears flagR on the adapter's playing message, releases
 * the voice controller's wake lock and refreshes the list so the row redraws.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.media.MediaPlayer;

class PMAudioCompletionListener implements MediaPlayer.OnCompletionListener {
   final MessageListAdapter.MessageViewHolder holder;

   PMAudioCompletionListener(MessageListAdapter.MessageViewHolder holder) {
      this.holder = holder;
   }

   public void onCompletion(MediaPlayer mp) {
      // Any exception, such as a null controller, is caught and ignored, and the steps after the
      // failing one are skipped.
      try {
         if (this.holder.adapter.playingMessage != null) {
            this.holder.adapter.playingMessage.flagR = false;
         }

         this.holder.adapter.voiceController.releaseWakeLock();
         this.holder.adapter.notifyDataSetChanged();
      } catch (Exception e) {
         ;
      }

   }
}
