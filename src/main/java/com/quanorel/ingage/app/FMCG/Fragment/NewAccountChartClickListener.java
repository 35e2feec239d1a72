package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.performance.FMCGTemporaryVisit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class NewAccountChartClickListener implements View.OnClickListener
{
	final FmcgChartHomeFragment	fragment;

	NewAccountChartClickListener( FmcgChartHomeFragment homeFragment )
	{
		fragment = homeFragment;
	}

	@Override
	public void onClick( View v )
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent( fragment.activity, FMCGTemporaryVisit.class );
		// Serves the third (new accounts) chart with its favorite, and adds a title extra; the
		// "value" and "fmcg_versions" keys match the completion-rate listener.
		intent.putExtra( "value", fragment.newAccountChart.favorite );
		intent.putExtra( "fmcg_versions", true );
		intent.putExtra( "title", LabelUtils.getLabelFromApp( R.string.new_added_account_num ) );
		fragment.startActivity( intent );
	}
}
