/*
 * Click handler that shows the given JsonItem's content as a short toast, using the context of the
 * VisitItemViewFactory it was built with.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.util.LabelUtils;

class ContentClickListener implements View.OnClickListener {
	final JsonItem item;
	final VisitItemViewFactory host;

	ContentClickListener(VisitItemViewFactory host, JsonItem item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		LabelUtils.makeLabelToast(host.context, item.content, Toast.LENGTH_SHORT).show();
	}

}
