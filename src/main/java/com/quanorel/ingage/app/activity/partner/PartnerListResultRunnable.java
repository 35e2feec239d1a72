/*
 * Marks PartnerList's result as OK without attaching data, then asks PartnerList to reload its
 * list starting at page 1.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;

class PartnerListResultRunnable implements Runnable
{
    final PartnerList activity;

    PartnerListResultRunnable(PartnerList activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.setResult(Activity.RESULT_OK);
        activity.loadList(1, -1L, true);
    }
}
