/*
 * Opens a map for an address field. Objects that are not terminals, and terminals missing a
 * latitude or longitude, get a web map search with the field text URL-encoded. Terminals with both
 * coordinates open the in-app LocationMap at that point, labelled with the field value and the
 * state, city and region joined together.
 */
package com.quanorel.ingage.app.activity.entity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.core.util.IntentHelper;

class MapClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	MapClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!(main.objectTitle instanceof JsonTerminal) || ((TextUtils.isEmpty(main.latitudeValue) || TextUtils.isEmpty(main.longitudeValue)))) {
			IntentHelper
					.openUrl(
							main,
							"http://map.baidu.com/mobile/#s=s%26wd%3D" //$NON-NLS-1$
									+ Uri.encode(item.getItemValue()));
		} else {
			LocationMap.startMap(main,
					Double.valueOf(main.latitudeValue),
					Double.valueOf(main.longitudeValue),
					item.itemValue, 
					main.stateValue + main.cityValue + main.regionValue);
		}
	}
}
