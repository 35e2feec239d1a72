/*
 * Opens the completion-rate screen when clicked. It passes the yield chart's favorite under the
 * "value" extra and a true "fmcg_versions" flag, so the target activity receives the chart setting
 * held by the home fragment.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.performance.FMCGCompletionRate;

class CompletionRateClickListener implements View.OnClickListener
{
	final FmcgChartHomeFragment	fragment;

	CompletionRateClickListener( FmcgChartHomeFragment homeFragment )
	{
		fragment = homeFragment;
	}

	@Override
	public void onClick( View v )
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent( fragment.activity, FMCGCompletionRate.class );
		intent.putExtra( "value", fragment.yieldChart.favorite );
		intent.putExtra( "fmcg_versions", true );
		fragment.startActivity( intent );
	}
}
