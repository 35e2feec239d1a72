/*
 * A click handler of the early end-work dialog built by EndWorkPointCallback. It makes the
 * end-work button clickable again and dismisses the loading dialog, so the user can try again.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EarlyEndWorkCancelListener implements View.OnClickListener {
    final EndWorkPointCallback owner;

    EarlyEndWorkCancelListener(EndWorkPointCallback owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      owner.activity.endWorkButton.setClickable(true);
      owner.activity.dismissLoadingDialog();
    }
  }
