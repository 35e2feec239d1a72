package com.quanorel.ingage.app.activity.map;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class MapTypeBaiduListener implements View.OnClickListener
{
	final ImageView firstButton;
	final ImageView secondButton;
	final ImageView thirdButton;
	final MapSwitch activity;

	MapTypeBaiduListener(MapSwitch activity, ImageView firstButton, ImageView secondButton,
		ImageView thirdButton)
	{
		this.activity = activity;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		activity.setMapType( 1 );
		firstButton.setBackgroundResource( R.drawable.map_button_back_blue );
		// Passing null removes any earlier highlight from this button.
		secondButton.setBackgroundDrawable( null );
		thirdButton.setBackgroundDrawable( null );
		// activity.mapDialog must be non-null by the time this button is clicked.
		activity.mapDialog.dismiss();
	}
}
