package com.quanorel.ingage.app.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FastSignInListener implements View.OnClickListener
{
	final Context context;
	final boolean fastSignIn;

	FastSignInListener(Context context, boolean fastSignIn)
	{
		this.context = context;
		this.fastSignIn = fastSignIn;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		Intent pickerMapIntent = new Intent( context, MapSwitch.class );
		// The launch below casts the context, so the context must be an Activity. Request code 34
		// is also used by MapSwitchLaunchListener.
		pickerMapIntent.putExtra( "fast_sign_in", fastSignIn );
		((Activity)context).startActivityForResult( pickerMapIntent,
			34 );
	}
}
