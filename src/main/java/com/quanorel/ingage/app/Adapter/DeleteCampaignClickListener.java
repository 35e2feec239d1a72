/*
 * Sends a delete-campaigns request when a market row's delete control is tapped. The URL carries
 * the row's campaign id and the adapter's selected account id. The request uses the stored user's
 * credential and an empty multipart body, and it runs through the host activity's startAsync with
 * a "dealing" progress label. DeleteCampaignCallback handles the reply and updates the list.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class DeleteCampaignClickListener implements
        View.OnClickListener {
    /**
     * Supplies the campaign id and account id for the request; DeleteCampaignCallback later reads
     * it back to find the row to remove.
     */
    final PartnerMarketAdapter.MarketViewHolder holder;

    DeleteCampaignClickListener(PartnerMarketAdapter.MarketViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/account/delete-campaigns.action");
        url.addParam("campaignIds", holder.market.id);
        // The cast requires the holder's adapter to be a PartnerMarketAdapter, which holds the
        // selected account id.
        url.addParam("accountId", ((PartnerMarketAdapter) holder.adapter).selectedId);
        Request request = new Request(url, new ResponseHandler(
                JsonActionResult.class), UserPrefs.loadUser()
                .getCredential(), 1);
        // The cast below requires the adapter's context to be an AsyncBaseActivity, or the tap
        // throws a ClassCastException.
        request.multipartEntity = new MultipartEntity();
        ((AsyncBaseActivity) holder.adapter.context).startAsync(
                R.string.dealing, new IpcResultTask(request),
                new DeleteCampaignCallback(this, holder.adapter.context));
    }
}
