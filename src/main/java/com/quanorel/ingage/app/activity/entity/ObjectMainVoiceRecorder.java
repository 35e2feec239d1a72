package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;

class ObjectMainVoiceRecorder extends AbstractVoiceRecorder {
  final ObjectMain main;

  ObjectMainVoiceRecorder(ObjectMain main, Activity activity) {
    super(activity);
    this.main = main;
  }

  /**
   * A finished recording is sent as a feed with a null picture list, which takes the voice path.
   */
  public void onRecordComplete() {
    this.main.uploadPictures(null);
  }
}
