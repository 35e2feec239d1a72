/*
 * Loads the industry choices into the selection screen. On a zero code it replaces the activity's
 * items with the returned types. It then builds index-aligned id-string and name lists for the
 * adapter, which toggleIndustry needs to order and name the saved selection. Finally it marks the
 * adapter as loaded and redraws it.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.List;

class IndustryListCallback extends ResultHandler
{

    final IndustrySelect activity;

    IndustryListCallback(IndustrySelect industryselect, Context context)
    {
        super(context);
        activity = industryselect;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement)
    {
        JsonIndustries jsonIndustries = (JsonIndustries)jsonElement;
        if(jsonIndustries.scode.equals("0")) {
            activity.items.clear();
            activity.items.addAll(jsonIndustries.types);
            List id = new ArrayList();
            List name = new ArrayList();
            for(int i = 0; i < activity.items.size(); i++) {
                // The id is appended to an empty string so it matches the string form used by the
                // stored selection and by isIndustrySelected.
                id.add((new StringBuilder()).append(activity.items.get(i).id).append("").toString());
                name.add(activity.items.get(i).name);
            }

            // An empty type list leaves the adapter's previous ids and names in place, because
            // setIndustryData ignores empty lists.
            activity.adapter.setIndustryData(id, name);
            activity.adapter.setState(2);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
