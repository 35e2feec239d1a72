/*
 * Applies a list of customize records from the server to EntityUpdate's form. When type is
 * "agent", the records become check items that replace the multi-select item's list. Otherwise
 * they become select items on the dbcRelation2 field, whose row is then rebound through the data
 * holder. A failed result shows the scode's string as a toast, and a null reply does nothing.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonWxCustomizes;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;

class EntityCustomizeCallback extends ResultHandler {
    EntityCustomizeCallback(EntityUpdate entityUpdate1, Context context, String s) {
        super(context);
        entityUpdate = entityUpdate1;
        type = s;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonWxCustomizes jsonwxcustomizes = (JsonWxCustomizes)jsonelement;
        if(jsonwxcustomizes != null)
            if(jsonwxcustomizes.isResultOk()) {
                Object obj = new JsonItem();
                // Scans every general item and keeps the last one whose bare or full property name
                // is dbcRelation2. With no match, obj stays the new empty JsonItem.
                Iterator iterator = entityUpdate.generalItems.iterator();
                do {
                    if(!iterator.hasNext())
                        break;
                    JsonItem jsonitem1 = (JsonItem)iterator.next();
                    if("dbcRelation2".equals(jsonitem1.getEntryPropertyNameOnly()) || "dbcRelation2".equals(jsonitem1.getEntryPropertyName()))
                        obj = jsonitem1;
                } while(true);
                ArrayList arraylist = new ArrayList();
                ArrayList arraylist1 = new ArrayList();
                Iterator iterator1 = entityUpdate.generalItems.iterator();
                // For an agent the records only replace the multi-select check items
                if(iterator1.hasNext() && !TextUtils.isEmpty(type) && type.equals("agent")) {
                    for(int j = 0; j < jsonwxcustomizes.recordList.size(); j++) {
                        JsonCheckItem jsoncheckitem = new JsonCheckItem();
                        jsoncheckitem.checkItemId = jsonwxcustomizes.recordList.get(j).id;
                        jsoncheckitem.checkItemName = jsonwxcustomizes.recordList.get(j).name;
                        arraylist1.add(jsoncheckitem);
                    }

                    // The replacement is skipped if any link in the items chain is null, but the
                    // method still returns without touching dbcRelation2.
                    if(entityUpdate.items != null && entityUpdate.items.yuanxiDuoxuan != null && entityUpdate.items.yuanxiDuoxuan.checkItems != null) {
                        entityUpdate.items.yuanxiDuoxuan.checkItems.clear();
                        entityUpdate.items.yuanxiDuoxuan.checkItems.addAll(arraylist1);
                    }
                    return;
                }
                for(int i = 0; i < jsonwxcustomizes.recordList.size(); i++) {
                    JsonSelectItem jsonselectitem = new JsonSelectItem();
                    jsonselectitem.selectItemId = jsonwxcustomizes.recordList.get(i).id;
                    jsonselectitem.selectItemName = jsonwxcustomizes.recordList.get(i).name;
                    arraylist.add(jsonselectitem);
                }

                ((JsonItem) (obj)).setItemTypeEntry(EntityHelper.TYPE_THREE.shortValue());
                ((JsonItem) (obj)).selectItems = arraylist;
                // The row view is reached by going three parents up from the field's value
                // TextView, which is looked up by buildParamKey of the property name. A layout
                // with different nesting would pass the wrong view to bindSingleSelectItem.
                View view = (View)((TextView) entityUpdate.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(((JsonItem) (obj)).getEntryPropertyName())).value).getParent().getParent().getParent();
                EntityDataHolder.saveSingleItems(((JsonItem) (obj)));
                entityUpdate.dataHolder.bindSingleSelectItem(view, ((JsonItem) (obj)), entityUpdate.items);
                return;
            } else
            {
                LabelUtils.makeLabelToast(entityUpdate, StringResources.getStringByName(getContext(), jsonwxcustomizes.scode), 0).show();
                return;
            }
    }

    @Override
    protected void onErrorHandled() {
    }

    final String type;
    final EntityUpdate entityUpdate;
}
