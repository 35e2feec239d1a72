package com.quanorel.ingage.app.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

final class MapSwitchLaunchListener implements View.OnClickListener
{
	final Context context;
	final String targetId;
	final JsonLocation location;

	MapSwitchLaunchListener(Context context, String hint, JsonLocation location)
	{
		this.context = context;
		// The constructor's hint argument is stored as the target id.
		this.targetId = hint;
		this.location = location;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		Intent pickerMapIntent = new Intent( context, MapSwitch.class );
		pickerMapIntent.putExtra( "id", targetId );
		// The cast below needs the context to be an Activity. Request code 34 is shared with
		// FastSignInListener.
		pickerMapIntent.putExtra( "location_got", location );
		((Activity)context).startActivityForResult( pickerMapIntent,
			34 );
	}
}
