/*
 * Handles the reply to a close request: a result code of "0" makes the owning screen reload its
 * detail, and any other code is shown as a toast whose text is looked up by that code's name. An
 * error the base class has already handled triggers nothing further here.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CloseAccountResultHandler extends ResultHandler
{
    CloseAccountResultHandler(final CloseAccountClickListener listener, final Context context)
    {
        super(context);
        this.owner = listener;
    }

    @Override
    protected void onErrorHandled()
    {
    }

    @Override
    protected void onSuccess(final JsonElement json)
    {
        final JsonActionResult result = (JsonActionResult)json;
        if (result.scode.equals("0"))
        {
            this.owner.show.loadDetail(false);
            return;
        }
        LabelUtils.makeLabelToast(this.owner.show, StringResources.getStringByName(this.owner.show, result.scode), 0).show();
    }
    
	final CloseAccountClickListener owner;
}
