/*
 * On click, reports the click to NBSEventTrace and then clears the picker's search text; clearing
 * the editable notifies the box's text watchers.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MembersClearClickListener implements View.OnClickListener {

    final MembersListForAt picker;

    MembersClearClickListener(MembersListForAt picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        picker.searchText.getEditableText().clear();
    }

}
