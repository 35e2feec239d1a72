package com.quanorel.ingage.app.activity.customize;

import com.quanorel.ingage.app.widget.IosUperLayout;

/**
 * Handles a type picked in the chooser that CustomizeTypeCallback fills. It looks up the type's
 * label and opens the create screen for that type.
 */
class TypeSelectListener implements IosUperLayout.OnItemSelectListener {
   final CustomizeTypeCallback parent;

   TypeSelectListener(CustomizeTypeCallback parent) {
      this.parent = parent;
   }

   @Override
   public void onItemSelected(long id) {
      String typeName = this.parent.customizeList.typeChooser.getLabel(id);
      this.parent.customizeList.openCreateActivity(typeName, id, true);
   }
}
