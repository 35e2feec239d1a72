/*
 * Handles the reply of the duplicate-contact lookup for the Transformation screen and updates the
 * given indicator icon.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 重复联系人接口回调
 */
class ContactStatusCallback extends ResultHandler {
    final Transformation activity;
    final ImageView imageView;

    ContactStatusCallback(Transformation activity, Context context, ImageView imageView) {
        super(context);
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonCustomizes customizes = (JsonCustomizes) result;
        // A reply that is null, or that carries a code other than "0", leaves both the icon and
        // repeatContacts untouched.
        if (customizes != null && customizes.scode.equals("0")) {

            // An empty or missing list shows the no-duplicates icon and keeps repeatContacts as it
            // was. A non-empty list is stored on the activity and switches the icon to the
            // duplicate image.
            if (customizes.customizes == null || customizes.customizes.isEmpty()) {
                imageView.setImageResource(R.drawable.repate_contact_no);
            } else {
                activity.repeatContacts = customizes;
                imageView.setImageResource(R.drawable.repate_contact);
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
