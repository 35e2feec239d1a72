/*
 * Passes a loaded weather result and the location string given at construction to the home
 * fragment's today view, doing nothing if that view is null. handleError is overridden to call
 * only the empty onErrorHandled, so a failed load leaves the view unchanged.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonWeather;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WeatherResultHandler extends ResultHandler {
    final FmcgHomeFragment owner;
    final String location;
    WeatherResultHandler(FmcgHomeFragment fmcgHomeFragment, Context context,String paramString) {
        super(context);
        owner = fmcgHomeFragment;
        location = paramString;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonWeather weather = (JsonWeather)jsonElement;
        if (owner.todayView != null)
            owner.todayView.updateWeather(weather, location);
    }

    @Override
    protected void handleError(JsonElement element) {
        onErrorHandled();
    }
}
