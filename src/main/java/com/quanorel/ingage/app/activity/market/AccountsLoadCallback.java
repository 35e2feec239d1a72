/*
 * Applies one page of loaded account entities to a ListTab of MarketSMSAccount. On success it
 * refreshes the status filter, replaces or extends the tab's items by page, passes the page to the
 * activity, and ends the refresh. It may then scroll to the row whose id is titleId, and it sets
 * the adapter state from the page size.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList.ListTab;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

class AccountsLoadCallback extends ResultHandler {

   final MarketSMSAccount account;
   final ListTab listHolder;
   final long titleId;

   AccountsLoadCallback(MarketSMSAccount account, Context context, ListTab listHolder, long titleId) {
      super(context);
      this.account = account;
      this.listHolder = listHolder;
      this.titleId = titleId;
   }

   @Override
   public void onCancel() {
      listHolder.listView.setRefreshState(2);
   }

   @Override
   protected void onSuccess(JsonElement element) {
      if (account.requestType == 4) {
         account.requestType = 1;
      }

      JsonEntities entities = (JsonEntities) element;
      // The response must also be a JsonAccounts, because statusNames is read from it; otherwise
      // the cast throws.
      JsonAccounts newAccounts = (JsonAccounts) entities;

      HashMap<String, ArrayList<NameValue>> nameValues = new HashMap<String, ArrayList<NameValue>>();
      nameValues.put(LabelUtils.getTemplateString(account, R.string.account_status), newAccounts.statusNames);
      listHolder.adapter.setFilterMap(nameValues);

      if (listHolder.items == null) {
         listHolder.items = new ArrayList<JsonElementTitle>();
      }

      // Page 1 drops the earlier rows; later pages append to them.
      if (listHolder.page == 1) {
         listHolder.items.clear();
      }

      account.onEntitiesReceived(entities);

      listHolder.items.addAll(entities.getList());
      if (TextUtils.isEmpty(account.searchText.getText())) {
         account.filterSearch(account.searchText.getText().toString());
      } else {
         account.searchText.setText("");
      }
      listHolder.listView.onRefreshComplete();

      if (titleId > 0) {
         int selected = 0;
         // The last matching index wins, and a match at index 0 posts no scroll.
         for (int i = 0; i < listHolder.adapter.getItems().size(); i++) {
            if (listHolder.adapter.getItems().get(i) instanceof JsonElementTitle) {
               if (((JsonElementTitle) (listHolder.adapter.getItems().get(i))).id == titleId) {
                  selected = i;
               }
            }
         }
         if (selected > 0) {
            Handler handler = new Handler();
            // The scroll runs 200 ms later through ScrollRunnable.
            handler.postDelayed(new ScrollRunnable(this, selected), 200);
         }
      }
      // Fewer than 20 entries ends paging: state 3 if no items are held, else 2, while a full page
      // sets 0. For example, 12 entries with 20 already held gives 2.
      if (entities.getList() == null || entities.getList().isEmpty() || entities.getList().size() < 20) {
         if (listHolder.items.isEmpty()) {
            listHolder.adapter.setState(3);
         } else {
            listHolder.adapter.setState(2);
         }
      } else {
         listHolder.adapter.setState(0);
      }
   }

   @Override
   protected void onErrorHandled() {
      listHolder.adapter.setState(4);
      listHolder.listView.onRefreshComplete();
      // On failure the page counter drops by one, for example from 3 to 2.
      listHolder.page--;
   }
}
