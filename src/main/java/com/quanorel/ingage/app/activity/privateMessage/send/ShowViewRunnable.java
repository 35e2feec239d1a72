/*
 * Sets the captured view to VISIBLE when run; SendMessageTask posts it through runOnUiThread
 * before the upload starts.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

import android.view.View;

class ShowViewRunnable implements Runnable {

 final View owner;

 ShowViewRunnable(View view) {
  this.owner = view;
 }

 @Override
 public void run() {
  this.owner.setVisibility(View.VISIBLE);
 }
}
