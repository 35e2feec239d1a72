/*
 * Second-level menu for a phone link: clicking the add-to-phone entry opens a menu of new-contact
 * and existing-contact actions, whose listeners receive this object and reach the span through it.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

import java.util.ArrayList;

class PhoneMenuListener implements View.OnClickListener {
    final PhoneSpan span;

    PhoneMenuListener(PhoneSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ArrayList<String> items = new ArrayList<String>();
        items.add(LabelUtils.getLabelFromApp(R.string.pm_add_to_phone_new));
        items.add(LabelUtils.getLabelFromApp(R.string.pm_add_to_phone_old));
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(new AddNewContactListener(this));
        listeners.add(new AddToExistingContactListener(this));
        // Unlike the span's own menu, this one is shown with the span's stored context rather than
        // the clicked view's context.
        UiHelper.showLongClickMenu(span.context, items, listeners);
    }

}
