/*
 * Receives the option lists for CompanySearchList's filters. When scode is "0" it builds both the
 * area panel and the industry panel from them, area first. Any other code, or an error, leaves the
 * panels as they were.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class IndustrySearchCallback extends ResultHandler
{
    final CompanySearchList                    list;

    IndustrySearchCallback( CompanySearchList list, Context context )
    {
        super( context );
        this.list = list;
    }

    @Override
    protected void onSuccess( JsonElement entity )
    {
        list.options = (JsonIndustries) entity;
        if ( list.options.scode.equals( "0" ) )
        {
            list.populateAreaOptions();
            list.populateTypeOptions();
        }
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
