/*
 * Handles clicks on a PartnerMarketAdapter row. Its onClick only reports the click to
 * NBSEventTrace and changes nothing in the row or adapter.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TrackingClickListener implements OnClickListener
{
    final PartnerMarketAdapter.MarketViewHolder holder;
    
    TrackingClickListener(PartnerMarketAdapter.MarketViewHolder viewHolder)
    {
        holder = viewHolder;
    }
    
    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
    }
}
