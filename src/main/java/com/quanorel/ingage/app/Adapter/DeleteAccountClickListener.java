/*
 * Sends the request that removes one account from a campaign; it is the confirming listener of
 * AccountHolder's delete dialog. The adapter's context must be a CreateAccounts activity, which
 * supplies the campaign id. It must also be an AsyncBaseActivity, which runs the IPC task behind a
 * progress label and passes the parsed JsonActionResult to DeleteAccountCallback.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.CreateAccounts;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class DeleteAccountClickListener implements View.OnClickListener {
    final AccountAdapter.AccountHolder holder;

    DeleteAccountClickListener(AccountAdapter.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/campaign/delete-accounts.action");
        url.putLong("campaignId", ((CreateAccounts) holder.outer.context).campaignId);
        // accountIds carries only this row's account id.
        url.putLong("accountIds", holder.account.id);
        Request request0 = new Request(url, new ResponseHandler(JsonActionResult.class),
                UserPrefs.loadUser().getToken(),
                1);
        request0.multipartEntity = new MultipartEntity();
        ((AsyncBaseActivity) holder.outer.context).startAsync(R.string.dealing,
                new IpcResultTask(request0),
                new DeleteAccountCallback(this, holder.outer.context));
    }
}
