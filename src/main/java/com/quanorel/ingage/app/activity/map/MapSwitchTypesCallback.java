package com.quanorel.ingage.app.activity.map;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MapSwitchTypesCallback extends ResultHandler
{
	final MapSwitch activity;

	MapSwitchTypesCallback(MapSwitch activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement jsonResult)
	{
		activity.activityTypes = (JsonActivityTypes)jsonResult;
		activity.startRecordEditor( activity.activityTypes );
	}

	/**
	 * An error opens no editor and leaves activityTypes unchanged.
	 */
	@Override
	protected void onErrorHandled()
	{
	}
}
