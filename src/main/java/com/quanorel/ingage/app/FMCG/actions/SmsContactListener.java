/*
 * Opens the SMS composer, with an empty body, for the mobile string that the bottom dialog passes
 * when it is dismissed.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * <p>Description: 短信发送 </p>
 */
class SmsContactListener implements BottomDialogNew.DismissListener
{

    SmsContactListener(ConnectWithClickListener connectWithClickListener)
    {
        owner = connectWithClickListener;
    }

    final ConnectWithClickListener owner;

    /**
     * {@inheritDoc}
     *
     * @see com.quanorel.ingage.app.widget.BottomDialogNew.DismissListener#onDismiss(Object)
     */
    @Override
    public void onDismiss(Object o)
    {
        // The value must be a String, such as the mobile set on a contact row by
        // ConnectWithClickListener, or the cast throws.
        String mobile = (String) o;
        IntentHelper.sendSms(owner.owner.adapter.context, mobile, "");
    }
}
