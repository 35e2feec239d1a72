/*
 * Handles the reply to removing a contact, sent by RemoveContactClickListener. On scode "0" the
 * contact's row is removed from the owning adapter, and an EntityList host reloads page 1 of its
 * current tab. Any other scode is looked up as a string resource name and shown as a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RemoveContactCallback extends ResultHandler {
    final RemoveContactClickListener listener;

    RemoveContactCallback(RemoveContactClickListener clickListener, Context context) {
        super(context);
        this.listener = clickListener;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if (result.scode.equals("0")) {
            // The row index is looked up with indexOf when the reply arrives, not stored at click
            // time, so it reflects the list as it is then.
            listener.holder.owner.removeItem(listener.holder.owner
                    .getItems().indexOf(listener.holder.item));
            if (listener.holder.owner.context instanceof EntityList) {
                ((EntityList) listener.holder.owner.context)
                        .loadPage(
                                ((EntityList) listener.holder.owner.context)
                                        .getCurrentTab(), 1, -1, true);
            }
        } else {
            // The scode itself is the resource name, so each server code needs a matching string
            // for the toast text.
            LabelUtils.makeLabelToast(
                    listener.holder.owner.context,
                    StringResources.getStringByName(
                            listener.holder.owner.context, result.scode),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Left empty, so this callback adds no handling of its own on this error path.
     */
    @Override
    protected void onErrorHandled() {

    }

}
