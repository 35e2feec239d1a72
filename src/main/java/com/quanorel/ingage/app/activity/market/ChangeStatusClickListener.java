/*
 * Makes the steps in MarketChangeStatus act as a single choice: a click hides every child's
 * marker, shows the clicked one's, and stores its id in selectedId.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ChangeStatusClickListener implements View.OnClickListener {

   final MarketChangeStatus status;
   final long itemId;

   ChangeStatusClickListener(MarketChangeStatus status, long itemId) {
      this.status = status;
      this.itemId = itemId;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);

      status.selectedId = "";//最后的ID就是待选ID

      for (int i = 0; i < status.stepsLayout.getChildCount(); i++) {
         View view = status.stepsLayout.getChildAt(i);
         // Each child of stepsLayout needs an R.id.selected view; without one, findViewById
         // returns null and the next call throws.
         ImageView selected = (ImageView) view.findViewById(R.id.selected);
         selected.setVisibility(View.GONE);
      }
      v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
      status.selectedId = itemId + "";

   }
}
