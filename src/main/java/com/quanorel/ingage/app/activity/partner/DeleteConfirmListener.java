/*
 * Confirm button of the partner delete dialog. It asks PartnerMain to delete the partner whose id
 * is held in objectTitle.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener
{
    /**
     * The listener that opened the dialog; it gives access to its PartnerMain.
     */
    final DeleteClickListener holder;

    DeleteConfirmListener(DeleteClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // The two nulls and -100L are passed on as given.
        holder.partnerMain.deletePartner(holder.partnerMain.objectTitle.id, null, null, -100L);
    }
}
