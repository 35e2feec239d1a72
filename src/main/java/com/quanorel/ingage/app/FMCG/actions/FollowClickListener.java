/*
 * Toggles whether the current user follows a terminal. A tap builds a follow or unfollow request
 * for the terminal's group, and the owning activity runs it asynchronously while showing a
 * progress message. The reply goes to FollowResultCallback, which reads this listener's terminal
 * and holder to flip the flag and refresh the list.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class FollowClickListener implements View.OnClickListener {

        final JsonTerminal terminal;
        final TerminalSelectAdapter.TerminalViewHolder holder;

        FollowClickListener(TerminalSelectAdapter.TerminalViewHolder holder, JsonTerminal terminal) {
            this.holder = holder;
            this.terminal = terminal;
        }
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Url url;
            // The current isFollow value picks the opposite action: a followed terminal gets the
            // unfollow endpoint, and any other terminal gets the follow endpoint.
            if(terminal.isFollow)
                url = new Url("/mobile/member/unfollow.action");
            else
                url = new Url("/mobile/member/follow.action");
            // belongId is a fixed entity key constant, and gid is the terminal's innerGroupId
            // rather than its id.
            url.putLong("belongId", EntityHelper.EntityKeys.idOne);
            url.putLong("gid", terminal.innerGroupId);
            ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            // The request carries the session key of the user stored in preferences, loaded at
            // click time. The owning adapter's context must be an AsyncBaseActivity, or the cast
            // on the next line throws ClassCastException.
            Request request = new Request(url, handler, UserPrefs.loadUser().getSessionKey(), 0);
            ((AsyncBaseActivity)holder.getOwnerAdapter().context).startAsync(R.string.dealing, new IpcResultTask(request), new FollowResultCallback(this, holder.getOwnerAdapter().context));
        }
        
    }
