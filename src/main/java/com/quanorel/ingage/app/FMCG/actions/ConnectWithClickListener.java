/*
 * Opens the activity's shared bottom dialog as a contact picker for a task. It records the click,
 * fills the dialog with one row per contact of the task, and wires a tap on a row to place a call
 * and a dismiss to start an SMS. Both listeners reach the context through this object's view
 * holder.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ConnectWithClickListener implements View.OnClickListener
{
    ConnectWithClickListener(HomeAdapter.ItemViewHolder owner, JsonElementTitle item)
    {
        this.owner = owner;
        this.item = item;
    }

    final HomeAdapter.ItemViewHolder owner;

    final JsonElementTitle item;

    /**
     * {@inheritDoc}
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(owner.adapter.context, "event_home_connectWith");
        // The adapter's context must be an AsyncFragmentActivity for this cast. When that activity
        // has no bottom dialog, the click does nothing beyond the tracking above.
        BottomDialogNew mBottomDialog = ((AsyncFragmentActivity) owner.adapter.context).bottomDialog;
        if (mBottomDialog != null)
        {
            // Clearing first drops rows left over from an earlier use of the same shared dialog.
            mBottomDialog.clearItems();
            // The item must be a JsonTask for these casts. The last argument equals the number of
            // rows that the loop below adds.
            mBottomDialog.configure(false, LabelUtils.getTemplateString(owner.adapter.context, R.string.choose_from_contacts), 1, ((JsonTask) item).contactInfos.size());
            mBottomDialog.setItemClickListener(new CallContactListener(this));
            mBottomDialog.setDismissListener(new SmsContactListener(this));
            for (int i = 0; i < (((JsonTask) item).contactInfos.size()); i++)
            {
                // Each row shows the contact and carries its mobile as the value that is later
                // handed to CallContactListener.
                mBottomDialog.addContactItem(((JsonTask) item).contactInfos.get(i), ((JsonTask) item).contactInfos.get(i).mobile);
            }
            mBottomDialog.setVisibility(View.VISIBLE);
        }
    }

}
