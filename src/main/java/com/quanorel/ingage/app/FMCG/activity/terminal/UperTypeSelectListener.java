/*
 * When a type is picked in TerMinalMain's upper layout, this looks up its label by id. It then
 * starts custom-entity creation with the screen's stored customizeTitle and customizeBelongId.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import com.quanorel.ingage.app.widget.IosUperLayout;

class UperTypeSelectListener implements IosUperLayout.OnItemSelectListener {

    final TerMinalMain main;

    UperTypeSelectListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onItemSelected(long id) {
        String typeName = main.upperLayout.getLabel(id);
        main.startCustomizeCreate(typeName, id, true, main.customizeTitle, main.customizeBelongId);
    }
}
