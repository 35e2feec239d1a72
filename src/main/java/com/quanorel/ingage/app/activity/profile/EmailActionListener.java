/*
 * When an item in the bottom dialog is chosen, passes the profile's email address to
 * IntentHelper.shareText with the message/rfc822 MIME type.
 */
package com.quanorel.ingage.app.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 选择邮件方式联系的监听事件
 */
class EmailActionListener implements BottomDialogNew.ItemClickListener {
    final ProfileHomePage page;

    EmailActionListener(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(Object object) {
        // The item object must be an Integer, or this cast throws ClassCastException.
        int position = (Integer) object;
        IntentHelper.shareText(page, page.profile.getEmail(), "",
                "", "message/rfc822");
    }
}
