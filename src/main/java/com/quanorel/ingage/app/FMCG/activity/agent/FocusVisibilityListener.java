/*
 * Shows the held ImageView while the watched view has focus and removes it from layout when focus
 * leaves.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;
import android.widget.ImageView;

class FocusVisibilityListener implements View.OnFocusChangeListener
{
	final AgentCreate agent;
	final ImageView imageView;

	FocusVisibilityListener(AgentCreate agent, ImageView imageView)
	{
		this.agent = agent;
		this.imageView = imageView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			imageView.setVisibility(View.VISIBLE);
		} else
		{
			// GONE rather than INVISIBLE frees the space the icon took.
			imageView.setVisibility(View.GONE);
		}
	}
}
