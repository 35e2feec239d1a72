/*
 * Passes the tab index reported by an EntityListSwitch straight to EntityList.setTab each time the
 * tab is switched.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.EntityListSwitch;

class EntityListSwitchListener implements EntityListSwitch.OnSwitchListener {
    final EntityList entityList;

    EntityListSwitchListener(EntityList entityList) {
        this.entityList = entityList;
    }

    @Override
    public void onSwitch(int whichTab) {
        this.entityList.setTab(whichTab);
    }
}
