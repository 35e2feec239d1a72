/*
 * Treats the chosen bottom-dialog item as a phone number String and passes it to
 * IntentHelper.callNumber with the page as context; an item of any other type fails the cast.
 */
package com.quanorel.ingage.app.activity.profile;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 选择电话方式联系的监听事件
 */
class PhoneActionListener implements BottomDialogNew.ItemClickListener {
    final ProfileHomePage page;

    PhoneActionListener(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(Object object) {
        String contact = (String) object;
        IntentHelper.callNumber(page, contact);
    }
}
