/*
 * Sends the menu request again when the reload button on the error view is tapped, after reporting
 * the click to NBSEventTrace.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MenuReloadClickListener implements View.OnClickListener {
	final FmcgWorkFragment t;
	MenuReloadClickListener(FmcgWorkFragment t){
		this.t=t;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		t.loadMenu();
	}

}
