/*
 * On click, opens SmoothBigShowActivity for result with request code 136 to show the agent's icon
 * enlarged. The intent carries the icon's screen position and size, the object id and, when
 * present, the large icon URL.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.annotation.TargetApi;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.activity.SmoothBigShowActivity;

class ProductImageZoomClickListener implements View.OnClickListener
{
	final AgentMain main;

	ProductImageZoomClickListener(AgentMain main)
	{
		this.main = main;
	}

	@Override
	@TargetApi(5)
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main, SmoothBigShowActivity.class);
		int[] location = new int[2];
		// getLocationOnScreen fills location with x then y in screen pixels, so these values are
		// only meaningful once the icon has been laid out.
		main.iconView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", main.iconView.getWidth());
		intent.putExtra("height", main.iconView.getHeight());
		if (main.detail != null)
		{
			// The URL extra is left out when detail is null or its largeIconUrl is empty.
			if (!TextUtils.isEmpty(((JsonAgentDetail) main.detail).largeIconUrl))
			{
				intent.putExtra("url", ((JsonAgentDetail) main.detail).largeIconUrl);
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("objectId", main.objectTitle.id);
		main.startActivityForResult(intent, 136);
		// Passing 0, 0 turns off the default activity transition animation.
		main.overridePendingTransition(0, 0);
	}
}
