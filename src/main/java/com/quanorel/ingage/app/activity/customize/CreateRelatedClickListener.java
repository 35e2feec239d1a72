/*
 * Starts creating a related record from a menu item built by AddRelationClickListener. It maps the
 * clicked view's tag through CustomizeMain's idMap to a relation id, then finds that relation in
 * the detail's relationBelongs list to get its name and business types. Finally it opens a type
 * picker, or shows a message when no types are found.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class CreateRelatedClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   CreateRelatedClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      AnalyticsEvents.trackEvent(this.customizeMain, "event_account_more_create_opportunity");
      this.customizeMain.loadingDialog.dismiss();
      // The tag must be an Integer, and its string form must be a key in idMap. A missing key
      // makes longValue() throw.
      String relationId = "" + ((Integer)v.getTag()).intValue();
      long id = this.customizeMain.idMap.get(relationId).longValue();
      String belongName = "";
      ArrayList<JsonCustomizesEntityTypesItem> mulBusinessType = null;

      // This is a linear search that stops at the first relation whose id matches. For example, id
      // 3 picks the entry with id 3 and its typesItems.
      for(int i = 0; i < ((JsonCustomizeDetail)this.customizeMain.detail).relationBelongs.size(); ++i) {
         if(id == ((JsonCustomizeDetail)this.customizeMain.detail).relationBelongs.get(i).id) {
            mulBusinessType = ((JsonCustomizeDetail)this.customizeMain.detail).relationBelongs.get(i).typesItems;
            belongName = ((JsonCustomizeDetail)this.customizeMain.detail).relationBelongs.get(i).name;
            break;
         }
      }

      if(mulBusinessType != null) {
         // Relation id 1 goes to the scan dialog. Any other id, such as 35, goes to the plain type
         // chooser.
         if(id == 1L) {
            this.customizeMain.showScanDialog(belongName, id, mulBusinessType, this.customizeMain);
         } else {
            this.customizeMain.showCustomizeTypes(belongName, id, mulBusinessType, this.customizeMain);
         }
      } else {
         // When nothing matches or there is no type list, this prints to standard output and
         // shows the message to the user.
         System.out.println(this.customizeMain.getString(R.string.no_customize_type));
         Toast.makeText(this.customizeMain, this.customizeMain.getString(R.string.no_customize_type), Toast.LENGTH_SHORT).show();
      }

   }
}
