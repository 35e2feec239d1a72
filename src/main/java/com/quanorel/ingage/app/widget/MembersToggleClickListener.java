/*
 * Click listener whose role depends on change. When change is true it toggles the MembersLayout's
 * delete mode, showing or hiding every delete icon. When change is false it forwards the click to
 * the layout's action listener.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Iterator;

class MembersToggleClickListener implements View.OnClickListener {
    final MembersLayout membersLayout;
    final boolean change;

    MembersToggleClickListener(MembersLayout paramMembersLayout, boolean paramBoolean) {
        this.membersLayout = paramMembersLayout;
        this.change = paramBoolean;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // Icons follow the flag's value before it flips. If dirty is true, every delete icon is
        // hidden and delete mode turns off; if false, they are shown and it turns on.
        if (this.change) {
            if (this.membersLayout.dirty) {
                Iterator localIterator2 = this.membersLayout.deleteIcons.iterator();
                while (localIterator2.hasNext())
                    ((ImageView) localIterator2.next()).setVisibility(View.GONE);
            } else {
                Iterator localIterator1 = this.membersLayout.deleteIcons.iterator();
                while (localIterator1.hasNext())
                    ((ImageView) localIterator1.next()).setVisibility(View.VISIBLE);
            }
            this.membersLayout.dirty = (!this.membersLayout.dirty);
        } else if (this.membersLayout.listener != null) {
            this.membersLayout.listener.onAction();
        }

    }
}
