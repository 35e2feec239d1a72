/*
 * Clears the address-related fields of the account form when the delete button on the address line
 * is pressed. It empties the shown address text and hides the delete button. It then walks the
 * account's required items. For the state, city, region, latitude and longitude entries, it blanks
 * both the stored itemValue and the matching TextView, which it looks up in accountHolder by the
 * item's parameter key. The two coordinate entries also reset locationLine to a white background.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;

class ClearAddressClickListener implements View.OnClickListener {
    final Transformation activity;

    ClearAddressClickListener(Transformation transformation) {
        this.activity = transformation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        TextView view = (TextView) activity.addressLine.findViewById(R.id.choose_now);
        view.setText(null);
        activity.addressLine.findViewById(R.id.delete_all).setVisibility(View.GONE);
        // Each branch needs accountHolder to hold an entry, backed by a TextView, under the item's
        // parameter key. Item names other than the five listed are left untouched.
        for (JsonItem item : activity.jsonTransformation.accMustItems) {
            if ("state".equals(item.getEntryPropertyNameOnly())) {
                // The model value becomes an empty string while the view text is set to null, so
                // the stored data and the display are both reset.
                item.itemValue = "";
                TextView view2 = (TextView) activity.accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value;
                view2.setText(null);
            } else if ("city".equals(item.getEntryPropertyNameOnly())) {
                item.itemValue = "";
                TextView view2 = (TextView) activity.accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value;
                view2.setText(null);
            } else if ("region".equals(item.getEntryPropertyNameOnly())) {
                item.itemValue = "";
                TextView view2 = (TextView) activity.accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value;
                view2.setText(null);
            } else if ("latitude".equals(item.getEntryPropertyNameOnly())) {
                item.itemValue = "";
                TextView view2 = (TextView) activity.accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value;
                view2.setText(null);
                // locationLine may be absent, so it is recoloured only when present. Clearing
                // either coordinate restores the plain white background.
                if (activity.locationLine != null) {//恢复为正常
                    activity.locationLine.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else if ("longitude".equals(item.getEntryPropertyNameOnly())) {
                item.itemValue = "";
                TextView view2 = (TextView) activity.accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value;
                view2.setText(null);
                if (activity.locationLine != null) {//恢复为正常
                    activity.locationLine.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }
}
