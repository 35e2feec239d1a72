/*
 * Reacts to audio-route changes from ProximityAudioManager. It shows the PMDetail title icon when
 * the new flag is true and hides it otherwise, then shows the audio-mode toast.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

class PMSpeakerModeListener implements ProximityAudioManager.OnModeChangeListener {
   final PMDetail detail;

   PMSpeakerModeListener(PMDetail detail) {
      this.detail = detail;
   }

   public void onModeChanged(boolean speakerOpen) {
      this.detail.titleIcon.setVisibility(speakerOpen ? View.VISIBLE : View.GONE);
      this.detail.showAudioModeToast(true);
   }
}
