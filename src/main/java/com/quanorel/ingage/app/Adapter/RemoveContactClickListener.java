/*
 * Sends the request that detaches one contact from the adapter's opportunity. The request runs as
 * an async task on the host AsyncBaseActivity with a dealing message, and RemoveContactCallback
 * updates the list from the reply.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class RemoveContactClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    RemoveContactClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/opportunity/remove-contact.action");
        // holder.item must be a JsonContact, and its oppContactId is sent as the contactIds
        // parameter.
        url.addParam("contactIds", ((JsonContact) holder.item).oppContactId);
        url.addParam("opportunityId", holder.owner.opportunity.opportunityId);
        Request request = new Request(url,
                new ResponseHandler<JsonActionResult>(JsonActionResult.class),
                UserPrefs.loadUser().getSession(), 1);
        // An empty MultipartEntity is set on the request before it starts, while the contact and
        // opportunity ids travel only on the Url.
        request.multipartEntity = new MultipartEntity();
        ((AsyncBaseActivity) holder.owner.context).startAsync(
                R.string.dealing, new IpcResultTask(request),
                new RemoveContactCallback(
                        this, holder.owner.context));
    }
}
