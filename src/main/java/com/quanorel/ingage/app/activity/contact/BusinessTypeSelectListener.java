/*
 * Receives the business type the user taps in the picker and continues contact creation with it.
 */
package com.quanorel.ingage.app.activity.contact;

import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.widget.IosUperLayout;

class BusinessTypeSelectListener implements IosUperLayout.OnItemSelectListener {
    
    final BusinessTypeCallback callback;

    /**
     * Instantiates a new business type select listener.
     *
     * @param businessTypeCallback the callback
     */
    BusinessTypeSelectListener(BusinessTypeCallback businessTypeCallback) {
        this.callback = businessTypeCallback;
    }

    @Override
    public void onItemSelected(long id) {
        // Stores the tapped id as the entity type, then takes the same next step as the
        // single-type case: load pools when no pool id is set and the high-sea permission equals
        // 1, otherwise save.
        callback.contactCreate.entityType = id;
        if (TextUtils.isEmpty(callback.contactCreate.highSeaId) && JsonMenuPermission.highSea() == 1) {
            callback.contactCreate.loadHighSeaPools();
        } else {
            callback.contactCreate.save();
        }
    }

}
