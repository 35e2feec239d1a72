/*
 * Handles the industry list response in CompanyViewPager. It acts only when the code is zero on
 * the first launch: it stores the returned industries as the selection, clears the first-launch
 * flag and builds the tabs, in that order. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class IndustryCallback extends ResultHandler
{

    final CompanyViewPager activity;

    IndustryCallback(CompanyViewPager companyViewPager, Context context)
    {
        super(context);
        activity = companyViewPager;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement)
    {


        JsonIndustries industries = (JsonIndustries)jsonElement;
        if(industries.scode.equals("0")) {
            if(activity.isFirstLaunch()) {
                activity.saveIndustrySelection(industries.types);
                activity.clearFirstLaunch();
                activity.setupTabs();
            }
        }
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
