/*
 * Opens ApprovalList on its first tab for the entity on ObjectMarketHomePage, passing an approval
 * list Url that carries belongId and the entity's objectId.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.approval.ApprovalList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.ipc.tools.Url;

class ApprovalListClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   ApprovalListClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent = new Intent(page, ApprovalList.class);
      Url url = new Url("/mobile/approval-new/entity-list.action");
      // belongId is fixed to EntityHelper.EntityKeys.idSix as a long, while objectId comes from
      // the page's objectTitle.
      url.putLong("belongId", EntityHelper.EntityKeys.idSix.longValue());
      url.putLong("objectId", page.objectTitle.id);
      intent.putExtra("entity_url", url);
      intent.putExtra("tab", 0);
      page.startActivity(intent);
   }

}
