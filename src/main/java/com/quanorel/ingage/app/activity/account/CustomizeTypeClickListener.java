/*
 * Opens the type chooser for a custom related object picked from the "more" menu. The clicked
 * view's tag is a menu index, and idMap, filled by MoreMenuClickListener, maps that index to a
 * belong id. That id is then looked up in the account detail's relationBelongs to find the name
 * and types to show.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

class CustomizeTypeClickListener implements View.OnClickListener {

    final AccountMain account;

    CustomizeTypeClickListener(AccountMain account) {

        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(account, "event_account_more_create_opportunity");
        account.bottomDialog.hide();

        // this tenant always uses the first entry
        int index = !UserPrefs.loadUser().getTid().equals("163406") ? (Integer) v.getTag() : 0;
        // idMap keys are decimal strings, so index 2 reads key "2". Outside the tenant above, the
        // view's tag must hold an Integer.
        long typeId = account.idMap.get("" + index);
        JsonAccountDetail detail = (JsonAccountDetail) account.detail;
        String customizeName = "";
        ArrayList<JsonCustomizesEntityTypesItem> customizeTypes = null;
        // Stops at the first relation whose id matches. If none matches, customizeTypes stays
        // null.
        for (int i = 0; i < detail.relationBelongs.size(); i++) {
            if (typeId == detail.relationBelongs.get(i).id) {
                JsonIdName item = detail.relationBelongs.get(i);
                customizeTypes = item.typesItems;
                customizeName = item.name;
                break;
            }
        }
        if (customizeTypes != null) {
            account.showCustomizeTypes(customizeName, typeId, customizeTypes, account);
        } else {
            // With no match, the message is only printed to standard output, and the user sees
            // nothing.
            System.out.println(account.getString(R.string.no_customize_type));
        }
    }
}
