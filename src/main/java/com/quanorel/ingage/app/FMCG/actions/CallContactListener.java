/*
 * Dials the number carried by a contact row that was tapped in the shared bottom dialog. The view
 * holder's adapter context is reached through the owning ConnectWithClickListener.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * <p>Description: 拨打电话 </p>
 */
class CallContactListener implements BottomDialogNew.ItemClickListener
{

    CallContactListener(ConnectWithClickListener connectWithClickListener)
    {
        owner = connectWithClickListener;
    }

    final ConnectWithClickListener owner;

    /**
     * {@inheritDoc}
     *
     * @see com.quanorel.ingage.app.widget.BottomDialogNew.ItemClickListener#onItemClick(Object)
     */
    @Override
    public void onItemClick(Object o)
    {
        // The value is the mobile string that ConnectWithClickListener attached to each contact
        // row. Any other type makes this cast throw ClassCastException.
        String mobile = (String) o;
        IntentHelper.callNumber(owner.owner.adapter.context, mobile);
    }

}
