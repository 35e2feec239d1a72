/*
 * Sets the captured view to GONE when run; SendMessageTask posts it through runOnUiThread once a
 * send succeeds.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

import android.view.View;

class HideViewRunnable implements Runnable {

 final View owner;

 HideViewRunnable(View view) {
  this.owner = view;
 }

 @Override
 public void run() {
  this.owner.setVisibility(View.GONE);
 }
}
