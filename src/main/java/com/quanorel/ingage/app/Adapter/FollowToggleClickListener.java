/*
 * Toggles whether the user follows an account. On each click, account.isFollow selects the
 * unfollow or follow action, and the request is run as an async task on the adapter's host
 * activity. FollowCallback handles the reply, with a dealing message shown meanwhile.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class FollowToggleClickListener implements View.OnClickListener {
    final AccountListAdapter.AccountViewHolder holder;
    final JsonAccount account;

    FollowToggleClickListener(AccountListAdapter.AccountViewHolder holder,
                              JsonAccount jsonAccount) {
        this.holder = holder;
        this.account = jsonAccount;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url;
        if (account.isFollow) {
            url = new Url("/mobile/member/unfollow.action");
        } else {
            url = new Url("/mobile/member/follow.action");
        }
        // belongId comes from EntityHelper.EntityKeys.idOne rather than from the account, and gid
        // is the account's innerGroupId.
        url.addParam("belongId", EntityHelper.EntityKeys.idOne.longValue());
        url.addParam("gid", account.innerGroupId);
        ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        // The session comes from the stored user. The adapter's context must be an
        // AsyncBaseActivity for the startAsync cast that follows.
        Request request = new Request(url, handler, UserPrefs.loadUser().getSession(), 0);
        ((AsyncBaseActivity) holder.adapter.context).startAsync(
                R.string.dealing, new IpcResultTask(request),
                new FollowCallback(this,
                        holder.adapter.context));
    }
}
