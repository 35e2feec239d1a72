/*
 * Handles clicks on account search rows. Each click is first reported to NBSEventTrace. The
 * account detail screen then opens only if the account at the holder's current position is marked
 * canView.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountItemClickListener implements OnClickListener
{
    /**
     * The position is read from the holder at click time, so a recycled row checks the account it
     * is currently bound to.
     */
    final AccountSearchAdapter.AccountViewHolder holder;
    final AccountSearchAdapter adapter;
    
    AccountItemClickListener(AccountSearchAdapter.AccountViewHolder viewHolder, AccountSearchAdapter outerAdapter)
    {
        holder = viewHolder;
        adapter = outerAdapter;
    }
    
    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // 点击客户具体展现客户
        if(adapter.accountItems.get(holder.position).canView)
        {
            adapter.showAccountDetail(holder.item);
        }
    }
}
