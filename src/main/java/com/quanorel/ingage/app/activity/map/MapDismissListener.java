/*
 * Clears the highlight from all three map-provider icons when the selector dialog closes.
 * showMapDialog sets the highlight again from mapType on every show, so no old highlight carries
 * over.
 */
package com.quanorel.ingage.app.activity.map;

import android.content.DialogInterface;
import android.widget.ImageView;

class MapDismissListener implements DialogInterface.OnDismissListener {
	final MapSwitch mapActivity;
	final ImageView gaodeIcon;
	final ImageView baiduIcon;
	final ImageView tencentIcon;

	MapDismissListener(MapSwitch a, ImageView baidu, ImageView gaode, ImageView tenxun) {
		mapActivity = a;
		gaodeIcon = gaode;
		baiduIcon = baidu;
		tencentIcon = tenxun;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		baiduIcon.setBackgroundDrawable(null);
		gaodeIcon.setBackgroundDrawable(null);
		tencentIcon.setBackgroundDrawable(null);
	}}
