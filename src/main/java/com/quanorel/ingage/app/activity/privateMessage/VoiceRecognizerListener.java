/*
 * Speech-recognition callbacks for PMDetail's voice input. Each result is JSON whose ws array
 * holds word slots, and each slot has a cw array of candidates. The w text of every candidate is
 * joined and appended to the message box when it is visible, with the cursor moved to the end.
 * Volume updates choose one of four level icons, and the end of speech or a stopped recognizer
 * shows the stop icon.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Bundle;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

class VoiceRecognizerListener implements RecognizerListener {
   final PMDetail detail;

   VoiceRecognizerListener(PMDetail detail) {
      this.detail = detail;
   }

   public void onBeginOfSpeech() {
   }

   public void onEndOfSpeech() {
      this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_stop);
   }

   public void onError(SpeechError error) {
   }

   public void onResult(RecognizerResult result, boolean isLast) {
      // Malformed JSON or a missing ws or cw array throws, and the exception is ignored, so that
      // result is dropped.
      try {
         JSONObject object = NBSJSONObjectInstrumentation.init(result.getResultString());
         JSONArray words = object.optJSONArray("ws");
         // Example: ws [{cw:[{w:"hel"}]},{cw:[{w:"lo"}]}] yields "hello". Every candidate of a
         // slot is concatenated, not just the first.
         String wordString = "";

         for (int i = 0; i < words.length(); ++i) {
            JSONArray items = words.optJSONObject(i).optJSONArray("cw");

            for (int j = 0; j < items.length(); ++j) {
               JSONObject obj = items.optJSONObject(j);
               wordString = wordString + obj.optString("w");
            }
         }

         // A result that arrives after listening has stopped resets the icon to stop.
         if (!this.detail.speechRecognizer.isListening()) {
            this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_stop);
         }

         if (this.detail.messageInput.getVisibility() == View.VISIBLE) {
            // Text is appended, so partial results add to what the user already typed.
            this.detail.messageInput.setText(this.detail.messageInput.getText().toString() + wordString);
            this.detail.messageInput.setSelection(this.detail.messageInput.getText().length());
         }
      } catch (Exception e) {
         ;
      }

   }

   public void onVolumeChanged(int volume, byte[] data) {
      // Each volume reading is also logged at error level.
      DebugLog.logError("Result", "" + volume);
      // Volume is bucketed in steps of 5: 0 to 9 gives low, 10 to 14 mid, 15 to 19 high, and 20 or
      // more top. Example: 12 / 5 = 2 selects the mid icon.
      switch(volume / 5) {
      case 0:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_low);
         break;
      case 1:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_low);
         break;
      case 2:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_mid);
         break;
      case 3:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_high);
         break;
      case 4:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_top);
         break;
      case 5:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_top);
         break;
      default:
         this.detail.voiceChangeIcon.setImageResource(R.drawable.pm_detail_voice_top);
      }

   }

   public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
   }
}
