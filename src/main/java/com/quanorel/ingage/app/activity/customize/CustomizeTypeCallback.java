/*
 * Handles the server reply listing the business types for creating a customize record, and decides
 * how creation starts. No types opens the create screen without a type. An empty list shows a
 * message. A single type opens creation directly. Two or more fill the CustomizeList type chooser,
 * and a pick there goes through TypeSelectListener.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CustomizeTypeCallback extends ResultHandler {
   final CustomizeList customizeList;

   CustomizeTypeCallback(CustomizeList customizeList, Context context) {
      super(context);
      this.customizeList = customizeList;
   }

   @Override
   protected void onSuccess(JsonElement result) {
      JsonMulBusinessType bt = (JsonMulBusinessType)result;
      // A null result is treated as a failure and shows the feedback_failed toast.
      if(bt != null) {
         if(bt.itemTypes != null) {
            if(bt.itemTypes.isEmpty()) {
               LabelUtils.makeResToast(this.customizeList, R.string.no_customize_type, 0).show();
            } else if(bt.itemTypes.size() == 1) {
               // With exactly one type the chooser is skipped and that type's name and id are
               // used.
               this.customizeList.openCreateActivity(bt.itemTypes.get(0).typeName, bt.itemTypes.get(0).id, true);
            } else {
               this.customizeList.typeChooser = (IosUperLayout)this.customizeList.findViewById(R.id.ios_uper_layout);
               this.customizeList.typeChooser.setMaxHeight((int)this.customizeList.getResources().getDimension(R.dimen.dp_275));
               ((TextView)this.customizeList.typeChooser.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(this.customizeList, R.string.place_choose_customize_type).replace("{replace1}", this.customizeList.keyword));
               // Earlier items are cleared so that a repeated reply does not list the same types
               // twice.
               this.customizeList.typeChooser.clearItems();
               this.customizeList.typeChooser.setItemListener(new TypeSelectListener(this));

               for(int i = 0; i < bt.itemTypes.size(); ++i) {
                  this.customizeList.typeChooser.addItem(bt.itemTypes.get(i).typeName, bt.itemTypes.get(i).id);
               }

               // The chooser is configured fully before it is made visible.
               this.customizeList.typeChooser.setOrderCancelVisible(true);
               this.customizeList.typeChooser.setVisibility(View.VISIBLE);
            }
         } else {
            // A null type list means the record is created without a type: no name, id 0 and a
            // false flag.
            this.customizeList.openCreateActivity(null, 0L, false);
         }
      } else {
         LabelUtils.makeResToast(this.customizeList, R.string.feedback_failed, 0).show();
      }

   }

   @Override
   protected void onErrorHandled() {
   }
}
