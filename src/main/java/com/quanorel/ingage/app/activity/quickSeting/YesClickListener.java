/*
 * Sets QuickSetShow's createFlag to "Y", then requests the entity types for the given URL and
 * opens targetClass. NoClickListener is the same with "N". The flag is set before the request so
 * it is in place for what follows.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class YesClickListener implements View.OnClickListener {

	final QuickSetShow show;
	final Url url;
	final Class targetClass;

	YesClickListener(QuickSetShow show, Url url, Class targetClass) {
		this.show = show;
		this.url = url;
		this.targetClass = targetClass;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.show.createFlag = "Y";
		this.show.requestEntityTypesThenOpen(url, targetClass);
	}
}
