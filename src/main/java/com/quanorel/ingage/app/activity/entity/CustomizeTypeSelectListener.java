/*
 * Reacts to a pick in ObjectMain's upper layout. The chosen id is turned back into its label, and
 * both go to createCustomize with the entity key, id and context given at construction.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.widget.IosUperLayout;

class CustomizeTypeSelectListener implements IosUperLayout.OnItemSelectListener {

    private final ObjectMain main;
    private final String entityKey;
    private final long entityId;
    private final Context context;

    CustomizeTypeSelectListener(ObjectMain main, String entityKey, long entityId, Context context) {
        this.main = main;
        this.entityKey = entityKey;
        this.entityId = entityId;
        this.context = context;
    }

    @Override
    public void onItemSelected(long id) {

        // The label is looked up in the same layout that raised the event, so the id and the name
        // always belong together.
        String name = main.upperLayout.getLabel(id);
        main.createCustomize(name, id, entityKey, entityId, context, true);
    }

}
