/*
 * Keeps the dot indicators under the emoji pager in step with the selected page by repainting
 * every child of indexLayout on each selection.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class EmojiPageIndicatorListener implements AdapterView.OnItemSelectedListener {
	final PMDetail detail;

	EmojiPageIndicatorListener(PMDetail detail) {

		this.detail=detail;
	}

	/**
	 * Child j gets the emoji_grey background when j equals position and direct_index_normal
	 * otherwise; for example, position 2 with four dots highlights only the third dot.
	 */
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// 根据当前item设置小圆点
		for (int j = 0; j < detail.indexLayout.getChildCount(); j++) {
			ImageView ivTemp = (ImageView) detail.indexLayout.getChildAt(j);
			if (position == j) {
				ivTemp.setBackgroundResource(R.drawable.emoji_grey);
			} else {
				ivTemp.setBackgroundResource(R.drawable.direct_index_normal);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
