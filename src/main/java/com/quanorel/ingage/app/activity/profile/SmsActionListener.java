/*
 * Serves as the bottom dialog's dismiss callback. The object given on dismiss is cast to a String
 * number, and an SMS with an empty body is started for it.
 */
package com.quanorel.ingage.app.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 选择短信方式联系的监听事件
 */
class SmsActionListener implements BottomDialogNew.DismissListener {
    final ProfileHomePage page;

    SmsActionListener(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(Object object) {
        String contact = (String) object;
        IntentHelper.sendSms(page, contact, "");
    }
}
