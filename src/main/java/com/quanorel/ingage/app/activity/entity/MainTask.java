package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;

class MainTask extends AbstractVoiceRecorder {
  final ObjectMain main;

  MainTask(ObjectMain main, Activity activity) {
    super(activity);
    this.main = main;
  }

  /**
   * A finished recording starts task creation with a null argument.
   */
  public void onRecordComplete() {
    this.main.createTask(null);
  }
}
