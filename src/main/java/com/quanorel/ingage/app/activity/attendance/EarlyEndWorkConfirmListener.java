/*
 * The other click handler of that dialog. It stops location and then starts it again, so a new
 * location request begins without overlapping one already running.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EarlyEndWorkConfirmListener implements View.OnClickListener {
    final EndWorkPointCallback owner;

    EarlyEndWorkConfirmListener(EndWorkPointCallback owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      owner.activity.stopLocation();
      owner.activity.startLocation();
    }
  }
