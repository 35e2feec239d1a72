/*
 * Builds a map search URL for a contact's address and passes it to IntentHelper.openUrl with the
 * owning adapter's context.
 */
package com.quanorel.ingage.app.Adapter;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.util.IntentHelper;

class MapLocationClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;
    final JsonContact contact;

    MapLocationClickListener(ContactListAdapter.ContactViewHolder holder,
                             JsonContact jsonContact) {
        this.holder = holder;
        this.contact = jsonContact;
    }

    @Override
    public void onClick(View v) {
        // Uri.encode escapes spaces and reserved characters in the address, so a space becomes %20
        // and cannot split the query.
        NBSEventTrace.onClickEvent(v);
        // The address is percent-encoded and appended after a prefix whose query separators are
        // already percent-encoded.
        IntentHelper.openUrl(
                holder.owner.context,
                "http://map.baidu.com/mobile/#s=s%26wd%3D"
                        + Uri.encode(contact.address));
    }
}
