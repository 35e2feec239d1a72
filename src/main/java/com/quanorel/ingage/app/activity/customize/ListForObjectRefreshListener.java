/*
 * Pull-to-refresh handler for CustomizeListForObject, which reloads the list from its first page
 * with loadPage(1, true).
 */
package com.quanorel.ingage.app.activity.customize;

import com.quanorel.ingage.core.widget.ManualListView;

class ListForObjectRefreshListener implements ManualListView.OnRefreshListener {
   final CustomizeListForObject listForObject;

   ListForObjectRefreshListener(CustomizeListForObject listForObject) {
      this.listForObject = listForObject;
   }

   @Override
   public void onRefresh() {
      this.listForObject.loadPage(1, true);
   }
}
