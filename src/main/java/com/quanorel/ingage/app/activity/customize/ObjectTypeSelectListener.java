/*
 * Handles a type picked in CustomizeListForObject's type chooser. It reads the chosen type's label
 * from the chooser and starts creating a record of that type.
 */
package com.quanorel.ingage.app.activity.customize;

import com.quanorel.ingage.app.widget.IosUperLayout;

class ObjectTypeSelectListener implements IosUperLayout.OnItemSelectListener {
   final CustomizeListForObject listForObject;

   ObjectTypeSelectListener(CustomizeListForObject listForObject) {
      this.listForObject = listForObject;
   }

   @Override
   public void onItemSelected(long id) {
      String typeName = this.listForObject.typeChooser.getLabel(id);
      this.listForObject.startCreate(typeName, id);
   }
}
