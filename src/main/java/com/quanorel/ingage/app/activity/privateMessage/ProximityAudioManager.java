/*
 * Switches voice playback between loudspeaker and earpiece and manages a wake lock used with the
 * earpiece route. The constructor gathers the sensor, audio and power services and the app
 * preferences. enable and disable register and unregister the caller's proximity listener.
 * toggleSpeaker flips the route stored under IN_COMMUNICATION_KEY and reports the new value to the
 * listener given to setListener.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.quanorel.ingage.core.application.AppContext;

public class ProximityAudioManager {
   /**
    * enableEarpiece tries MODE_IN_CALL first and falls back to MODE_NORMAL when the device does
    * not keep it.
    */
   public static int MODE_NORMAL = 3;
   public static int MODE_IN_CALL = 2;
   public static int DEFAULT_MODE = 0;
   /**
    * Preference key whose true value marks earpiece mode. toggleSpeaker writes it and
    * isInCommunicationMode reads it, both defaulting to false.
    */
   public static String IN_COMMUNICATION_KEY = "mode_in_communication";
   Context context;
   private PowerManager.WakeLock wakeLock;
   MediaPlayer mediaPlayer;
   SensorManager sensorManager;
   Sensor proximitySensor;
   AudioManager audioManager;
   PowerManager powerManager;
   SensorEventListener proximityListener;
   SharedPreferences prefs;
   /**
    * Must be set before toggleSpeaker changes modes, since it is called without a null check.
    */
   private ProximityAudioManager.OnModeChangeListener listener;

   public void setListener(ProximityAudioManager.OnModeChangeListener listener) {
      this.listener = listener;
   }

   public ProximityAudioManager(Context context, SensorEventListener proximityListener, MediaPlayer mediaPlayer) {
      this.proximityListener = proximityListener;
      this.context = context;
      this.mediaPlayer = mediaPlayer;
      this.sensorManager = (SensorManager)context.getSystemService("sensor");
      this.proximitySensor = this.sensorManager.getDefaultSensor(8);
      this.audioManager = (AudioManager)context.getSystemService("audio");
      this.powerManager = (PowerManager)context.getSystemService("power");
      this.wakeLock = this.powerManager.newWakeLock(32, "com.csipsimple.onIncomingCall");
      this.prefs = AppContext.getInstance().getPreferences();
   }

   public void enable() {
      // Proximity events go to the listener passed to the constructor until disable unregisters
      // it.
      this.sensorManager.registerListener(this.proximityListener, this.proximitySensor, 3);
   }

   public void disable() {
      this.sensorManager.unregisterListener(this.proximityListener);
   }

   public static boolean isInCommunicationMode() {
      return AppContext.getInstance().getPreferences().getBoolean(IN_COMMUNICATION_KEY, false);
   }

   public void toggleSpeaker() {
      // With a wired headset, only the speakerphone is turned off; the preference and listener are
      // left untouched.
      if (this.isHeadsetPlugged()) {
         this.audioManager.setSpeakerphoneOn(false);
      } else {
         boolean isCurrentlyInCommunicationMode = this.prefs.getBoolean(IN_COMMUNICATION_KEY, false);
         if (isCurrentlyInCommunicationMode) {
            // Leaving earpiece mode: it routes to the speaker without touching the wake lock,
            // stores false, and reports false.
            this.enableSpeaker(this.context, false);
            this.prefs.edit().putBoolean(IN_COMMUNICATION_KEY, false).commit();
            this.listener.onModeChanged(!isCurrentlyInCommunicationMode);
         } else {
            // Entering earpiece mode: it routes to the earpiece without acquiring the wake lock,
            // stores true, and reports true.
            this.enableEarpiece(this.context, false);
            this.prefs.edit().putBoolean(IN_COMMUNICATION_KEY, true).commit();
            this.listener.onModeChanged(!isCurrentlyInCommunicationMode);
         }

      }
   }

   /**
    * When realease is true, the wake lock is released first. It then sets the audio mode, turns
    * the speakerphone on and raises stream 0 to its maximum volume. Any exception is printed and
    * ignored.
    */
   public void enableSpeaker(Context context, boolean realease) {
      try {
         if (realease) {
            this.releaseWakeLock();
         }

         AudioManager audio = (AudioManager)context.getSystemService("audio");
         audio.setMode(2);
         audio.getStreamVolume(0);
         audio.setSpeakerphoneOn(true);
         audio.setStreamVolume(0, audio.getStreamMaxVolume(0), 0);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * When acquire is true, the wake lock is taken first. It then requests the in-call mode, turns
    * the speakerphone off and writes stream 0 back at its current volume, so the level is kept.
    */
   public void enableEarpiece(Context context, boolean acquire) {
      try {
         if (acquire) {
            this.acquireWakeLock();
         }

         AudioManager audio = (AudioManager)context.getSystemService("audio");
         audio.setMode(MODE_IN_CALL);
         if (audio.getMode() != MODE_IN_CALL) {
            audio.setMode(MODE_NORMAL);
         }

         int curVolume = audio.getStreamVolume(0);
         if (audio != null) {
            audio.setSpeakerphoneOn(false);
            audio.setStreamVolume(0, curVolume, 0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void releaseWakeLock() {
      // Turning off reference counting makes one release drop the lock however many times it was
      // acquired.
      this.wakeLock.setReferenceCounted(false);
      this.wakeLock.release();
   }

   public void acquireWakeLock() {
      // The isHeld check keeps repeated calls from stacking acquisitions.
      if (!this.wakeLock.isHeld()) {
         this.wakeLock.acquire();
      }

   }

   public boolean isHeadsetPlugged() {
      return this.audioManager.isWiredHeadsetOn();
   }

   public boolean isNear(float distance) {
      // True only when the reading exactly equals the sensor's maximum range.
      return distance == this.proximitySensor.getMaximumRange();
   }

   public interface OnModeChangeListener {
      /**
       * Receives the new stored IN_COMMUNICATION_KEY value after a toggle.
       */
      void onModeChanged(boolean inCommunicationMode);
   }
}
