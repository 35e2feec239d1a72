/*
 * Shows the bound icon while the field it watches has focus, and hides it when focus leaves.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;
import android.widget.ImageView;

class TransformationFocusIconListener implements View.OnFocusChangeListener {

    final Transformation owner;

    final ImageView icon;

    TransformationFocusIconListener(Transformation owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            icon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon frees its layout space.
            icon.setVisibility(View.GONE);
        }
    }
}
