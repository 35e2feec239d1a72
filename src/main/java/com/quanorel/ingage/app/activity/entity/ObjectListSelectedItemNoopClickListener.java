/*
 * Records the click and does nothing else. Attaching it still makes the view clickable, so taps
 * are consumed there instead of reaching its parents.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectListSelectedItemNoopClickListener implements View.OnClickListener {
    final ObjectList list;

    ObjectListSelectedItemNoopClickListener(ObjectList objectList) {
        list = objectList;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
