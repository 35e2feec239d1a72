/*
 * Confirm handler that returns the adapter's current titles as the "selected" extra with RESULT_OK
 * and then finishes Selected.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectedConfirmListener implements OnClickListener {
   final Selected selected;

   SelectedConfirmListener(final Selected selected) {
      this.selected = selected;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent it = new Intent();
      // The titles are read at click time, so the result holds whatever list the adapter has then.
      it.putExtra("selected", selected.adapter.getTitles());
      selected.setResult(Activity.RESULT_OK, it);
      selected.finish();
   }
}
