/*
 * Click handler that forwards the view to NBSEventTrace and then selects position 1 in the
 * EntityListSwitch it was built with.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityTabOneClickListener implements View.OnClickListener {
   final EntityListSwitch listSwitch;
   
   EntityTabOneClickListener(EntityListSwitch entityListSwitch) {
      this.listSwitch = entityListSwitch;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      this.listSwitch.select(1);
   }
}
