/*
 * Bottom-dialog dismiss callback: it casts the dismissed value to a String phone number and starts
 * an SMS with an empty body, using the owning card holder's adapter context.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class BottomDialogItemListener implements BottomDialogNew.DismissListener {
    final BusinessCardAdapter.BaseCardHolder owner;

    BottomDialogItemListener(BusinessCardAdapter.BaseCardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(Object o) {
        String phoneNum = (String) o;
        IntentHelper.sendSms(owner.adapter.context, phoneNum, "");
    }
}
