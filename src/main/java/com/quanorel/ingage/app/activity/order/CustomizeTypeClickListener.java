/*
 * Opens the list of custom types for a related object from the order screen. A key built from the
 * clicked view's Integer tag selects an id from OrderMain.idMap. That id is matched against the
 * relationBelongs of the loaded JsonOrderDetail, and the first match's name and type items go to
 * showCustomizeTypes. Without a match, only a message is printed to standard output.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

class CustomizeTypeClickListener implements View.OnClickListener{
    final OrderMain main;
    CustomizeTypeClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_account_more_create_opportunity");
        main.loadingDialog.dismiss();
        // For this company id the first customize type is always used
        String customizeName=""+(!UserPrefs.loadUser().getTid().equals(
                "163406") ? (Integer) v.getTag() : 0);
        // idMap must hold this key, since the value is unboxed into a long.
        long id=main.idMap.get(customizeName);
        JsonOrderDetail detail=(JsonOrderDetail)main.detail;
        ArrayList<JsonCustomizesEntityTypesItem> customListTypes=null;
        String name="";
        for(int i=0;i<detail.relationBelongs.size();i++)					//Find the customize type list by the customize's type id
        {
            // break keeps the first relation with this id; later ones with the same id are never
            // looked at.
            if(id==detail.relationBelongs.get(i).id)
            {
                customListTypes=detail.relationBelongs.get(i).typesItems;
                name=detail.relationBelongs.get(i).name;
                break;
            }
        }
        if(null!=customListTypes)
        {
            main.showCustomizeTypes(name, id, customListTypes, main);
        }else{
            System.out.println(main.getString(R.string.no_customize_type));
        }

    }
}
