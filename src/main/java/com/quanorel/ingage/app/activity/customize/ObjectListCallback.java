/*
 * Handles each page of customize records for CustomizeListForObject. It merges the page into the
 * shared list, ends the refresh spinner and sets the adapter's paging state from the page size.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ObjectListCallback extends ResultHandler {
   final CustomizeListForObject listForObject;

   ObjectListCallback(CustomizeListForObject listForObject, Context context) {
      super(context);
      this.listForObject = listForObject;
   }

   @Override
   protected void onSuccess(JsonElement result) {
      JsonCustomizes cus = (JsonCustomizes)result;
      // A non-"0" scode leaves the list, spinner and state unchanged.
      if(cus.scode.equals("0")) {
         // Only the first page replaces the list contents; later pages are appended.
         if(this.listForObject.pageIndex == 1) {
            this.listForObject.customizes.clear();
         }
         this.listForObject.customizes.addAll(cus.customizes);

         this.listForObject.listView.onRefreshComplete();
         // The page size of 20 decides whether more can load. An empty page sets state 3, a short
         // page such as 7 rows sets state 2, and a full page sets state 0. ScrollLoadListener
         // loads more only in state 0.
         if(cus.customizes.isEmpty()) {
            this.listForObject.adapter.setState(3);
         } else if(cus.customizes.size() < 20) {
            this.listForObject.adapter.setState(2);
         } else {
            this.listForObject.adapter.setState(0);
         }

         this.listForObject.adapter.notifyDataSetChanged();
      }

   }

   @Override
   protected void onErrorHandled() {
      // A failed load sets state 4, stops the spinner and lowers pageIndex by one.
      this.listForObject.adapter.setState(4);
      this.listForObject.listView.onRefreshComplete();
      --this.listForObject.pageIndex;
   }
}
