/*
 * Receives the activity-types response for an activity list and stores it on the list. It asks the
 * list to load the types again when the result is missing, has no type keys, or the request fails.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityTypesCallback extends ResultHandler
{
    final ActivityList list;

    ActivityTypesCallback( ActivityList list, Context context )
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
        list.activityTypes = (JsonActivityTypes) result;
        // A null result, null typeKeys and a zero-length array all count as empty, and each of
        // them triggers a reload.
        if( list.activityTypes == null || list.activityTypes.typeKeys == null
            || list.activityTypes.typeKeys.length <= 0 )
            list.loadActivityTypes();
    }

    @Override
    protected void handleError( JsonElement error )
    {
        list.loadActivityTypes();
    }
}
