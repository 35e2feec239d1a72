/*
 * Builds the add-related-record menu for a customize detail. Each click rebuilds CustomizeMain's
 * shared item names, listeners and id map from the detail's relationBelongs list. It keeps only
 * the relations the user's menu permissions allow creating and appends them to the loading dialog.
 * Every kept item uses CustomizeMain's relationAction as its listener.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class AddRelationClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   AddRelationClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // All three shared collections are cleared first so that a second click does not append a
      // duplicate set of items.
      this.customizeMain.itemNames.clear();
      this.customizeMain.itemClickListeners.clear();
      this.customizeMain.idMap.clear();
      int i = 0;
      ArrayList<JsonIdName> idNameArrayList = ((JsonCustomizeDetail)this.customizeMain.detail).relationBelongs;

      for (int i1 = 0; i1 < idNameArrayList.size(); ++i1) {
         // Keys are the entry's position as a string: "0" for the first relation, "1" for the
         // second, and so on. Every relation gets a key, even one that is not offered.
         this.customizeMain.idMap.put("" + i, idNameArrayList.get(i1).id);
         boolean canCreate = false;
         ++i;
         // Built-in relation ids use their menu keys; other objects are keyed by their id
         if(idNameArrayList.get(i1).id != 1L) {
            if(idNameArrayList.get(i1).id == 3L) {
               canCreate = JsonMenuItem.canCreate("opportunity");
            } else if(idNameArrayList.get(i1).id == 35L) {
               canCreate = JsonMenuItem.canCreate("order");
            } else {
               canCreate = JsonMenuItem.canCreate("" + idNameArrayList.get(i1).id);
            }
         }else {
            canCreate = JsonMenuItem.canCreate("account");
         }

            if(canCreate) {
            // A name and its listener are added together, so each name sits at the same index as
            // its listener in the two lists.
            this.customizeMain.itemNames.add(LabelUtils.getTemplateString(this.customizeMain, R.string.entity_add_customize).replace("{replace1}", idNameArrayList.get(i1).name));
            this.customizeMain.itemClickListeners.add(this.customizeMain.relationAction);
         }
      }

      this.customizeMain.loadingDialog.appendItems(this.customizeMain.itemNames, this.customizeMain.itemClickListeners);
   }
}
