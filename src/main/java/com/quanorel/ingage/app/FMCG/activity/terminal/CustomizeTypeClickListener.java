/*
 * Handles a click on a custom-entity entry of the TerMinalMain menu. It maps the clicked position
 * to a belong id, finds that id among the terminal detail's relationBelongs and shows that entry's
 * entity types.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class CustomizeTypeClickListener implements View.OnClickListener {

    final TerMinalMain main;

    CustomizeTypeClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_more_create_opportunity");
        main.bottomDialog.hide();
        // The view's tag holds the menu position, and idMap is keyed by that position as a string;
        // for example, tag 2 looks up key "2".
        int index = (Integer) view.getTag();
        long id = main.idMap.get(index + "");
        ArrayList<JsonCustomizesEntityTypesItem> types = null;
        JsonTerminalDetail tmlDetail = (JsonTerminalDetail) main.detail;
        // The first relationBelongs entry with a matching id wins. If none matches, types stays
        // null and only a message is printed.
        for (int i = 0; i < tmlDetail.relationBelongs.size(); i++) {
            if (id == tmlDetail.relationBelongs.get(i).id) {
                types = tmlDetail.relationBelongs.get(i).typesItems;
                break;
            }
        }
        if (types != null) {
            // substring(2) drops the first two characters of the stored menu label before it is
            // used as the title.
            main.showCustomizeTypes(main.menuNames.get(index).substring(2), id, types);
        } else {
            System.out.println(main.getString(R.string.no_customize_type));
        }
    }
}
