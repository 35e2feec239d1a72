/*
 * Opens ResourceList for the entity on ObjectMarketHomePage with fromPage 10, a localized title,
 * the entity's group id and its object id.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.util.LabelUtils;

class ResourceListClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   ResourceListClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);

      Intent intent = new Intent(page, ResourceList.class);
      intent.putExtra("fromPage", 10);
      intent.putExtra("title", LabelUtils.getTemplateString(page, R.string.market_resource));
      // A detail with no group sends an empty groupId rather than null; detail itself must not be
      // null.
      intent.putExtra("groupId", page.detail.group == null ? "" : page.detail.group.gid);
      intent.putExtra("objectId", page.objectTitle.id);
      page.startActivity(intent);
   }

}
