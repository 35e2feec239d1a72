/*
 * Applies a reloaded opportunity detail to the entity screen and redraws the step text at a chosen
 * position. A result code of "0" stores the new detail and shows the text at position. Any other
 * code shows a system error toast and, like a handled error, falls back to fallbackPosition when
 * it is 0 or more. The info view is refreshed after any non-null result, whether it succeeded or
 * not.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityDetailResultHandler extends ResultHandler
{
    OpportunityDetailResultHandler(final EntityShow show, final Context context, final JsonItem item, final int position, final int fallbackPosition)
    {
        super(context);
        this.show = show;
        this.item = item;
        this.position = position;
        this.fallbackPosition = fallbackPosition;
    }

    @Override
    protected void onErrorHandled()
    {
        // A negative fallbackPosition, e.g. -1, means the step text is left untouched when the
        // request fails.
        if (this.fallbackPosition >= 0)
        {
            this.show.showStepText(this.item, this.fallbackPosition);
        }
    }

    @Override
    protected void onSuccess(final JsonElement json)
    {
        final JsonOpportunityDetail result = (JsonOpportunityDetail)json;
        if (result != null)
        {
            if (result.scode.equals("0"))
            {
                this.show.detail = result;
                this.show.showStepText(this.item, this.position);
            }
            else
            {
                LabelUtils.makeResToast(this.getContext(), R.string.sys000, 0).show();
                if (this.fallbackPosition >= 0)
                {
                    this.show.showStepText(this.item, this.fallbackPosition);
                }
            }
            this.show.setInfo(this.show.infoView);
        }
    }

    final int fallbackPosition;
    final JsonItem item;
    final int position;
    final EntityShow show;
}
