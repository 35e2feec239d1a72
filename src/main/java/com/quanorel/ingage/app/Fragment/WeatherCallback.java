/*
 * Result handler for the weather request made by HomeFragment.loadWeather. On success it casts the
 * response to JsonWeather and hands it, with the requested city, to todayView if that exists.
 * Errors go to an empty onErrorHandled, so a failure leaves the weather display unchanged.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonWeather;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WeatherCallback extends ResultHandler {
	final HomeFragment homeFragment;
	/**
	 * The city name as trimmed by HomeLocationListener, kept for display with the result.
	 */
	final String city;

	WeatherCallback(HomeFragment homeFragment, Context context, String city) {
		super(context);
		this.homeFragment = homeFragment;
		this.city = city;
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonWeather weather = (JsonWeather) json;
		if (this.homeFragment.todayView != null) {
			this.homeFragment.todayView.updateWeather(weather, this.city);
		}
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void handleError(JsonElement json) {
		// Every error path ends in the empty onErrorHandled.
		onErrorHandled();
	}
}
