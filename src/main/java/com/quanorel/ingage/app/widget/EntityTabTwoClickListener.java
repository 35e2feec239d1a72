/*
 * Click handler that forwards the view to NBSEventTrace and then selects position 2 in the
 * EntityListSwitch it was built with.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityTabTwoClickListener implements View.OnClickListener {
   final EntityListSwitch listSwitch;
   
   EntityTabTwoClickListener(EntityListSwitch entityListSwitch) {
      this.listSwitch = entityListSwitch;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      this.listSwitch.select(2);
   }
}
