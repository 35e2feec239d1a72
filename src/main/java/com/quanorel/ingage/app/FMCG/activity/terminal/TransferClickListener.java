package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

/**
 * Transfer entry of the terminal's more menu: opens the colleague picker that hands the terminal
 * to another owner, as the account screen does. Request code 28 brings the changed record back.
 */
class TransferClickListener implements View.OnClickListener {
	final TerMinalMain main;

	TransferClickListener(TerMinalMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main, ColleagueSelect.class);
		intent.putExtra("name", main.objectTitle);
		intent.putExtra("list_type", 4);
		intent.putExtra("account_detail", main.detail);
		main.startActivityForResult(intent, 28);
	}
}
