/*
 * Handles the smart view response for the activity list. A result reporting OK builds the sift
 * conditions, refreshes the source summary and loads the feeds, in that order. Otherwise a short
 * toast shows the localized string looked up by the result's scode. Errors get no extra handling
 * here.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SmartViewCallback extends ResultHandler
{
    final ActivityList list;

    SmartViewCallback( ActivityList list, Context context )
    {
        super( context );
        this.list = list;
    }

    @Override
    protected void onErrorHandled()
    {
    }

    @Override
    protected void onSuccess( JsonElement result )
    {
        // The result is stored even when it is not OK, so list.smartView always holds the latest
        // response.
        list.smartView = (JsonSmartView) result;
        if( list.smartView.isResultOk() )
        {
            list.setupSiftConditions();
            list.updateSourceSummary();
            list.loadFeeds( true, false );
        }
        else
        {
            LabelUtils.makeLabelToast( getContext(), StringResources.getStringByName(
                    getContext(), list.smartView.scode ), Toast.LENGTH_SHORT ).show();
        }
    }
}
