/*
 * Handles a click by reporting it to NBSEventTrace and then dismissing the dialog it was built
 * with. Nothing else in the row or adapter changes.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener2 implements OnClickListener
{
    final Dialog dialog;
    
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    DialogDismissClickListener2(ScheduleTaskAdapter.ItemViewHolder holder, Dialog dialogToDismiss)
    {
        this.holder = holder;
        dialog = dialogToDismiss;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        
    }
}
