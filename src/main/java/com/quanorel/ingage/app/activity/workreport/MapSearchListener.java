package com.quanorel.ingage.app.activity.workreport;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class MapSearchListener implements View.OnClickListener {
	
	final JsonItem item;
	final WorkReportDetail detail;

	MapSearchListener(WorkReportDetail detail, JsonItem item) {
		this.item = item;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The item value is percent-encoded after the percent-escaped query prefix and becomes the
		// map search keyword.
		IntentHelper.openUrl(detail,
				"http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(item.getItemValue()));
	}
	
}
