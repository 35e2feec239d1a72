/*
 * While the search field has focus, shows the llBlack overlay and closes the sort area and every
 * dropdown background. It also resets the last sort header's colour and arrow and marks the sort
 * panel closed. Losing focus only hides the overlay.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.quanorel.ingage.app.R;

class SearchFocusChangeListener implements OnFocusChangeListener {

	final CompanySearchList searchList;

	SearchFocusChangeListener(CompanySearchList searchList) {
		this.searchList = searchList;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			searchList.llBlack.setVisibility(View.VISIBLE);
			searchList.sortArea.setVisibility(View.GONE);
			searchList.scrollBlackBg.setVisibility(View.GONE);
			searchList.scrollProvinceBlackBg.setVisibility(View.GONE);
			searchList.provinceBlackBg.setVisibility(View.GONE);
			searchList.scrollIndustryBlackBg.setVisibility(View.GONE);
			searchList.industryBlackBg.setVisibility(View.GONE);
			searchList.scrollSortBlackBg.setVisibility(View.GONE);
			searchList.clearSortArrowAnimations();
			// lastSortText is null until a sort header has been chosen; lastSortArrow is used
			// under the same check.
			if (searchList.lastSortText != null) {
				searchList.lastSortText.setTextColor(Color
						.parseColor("#FF292F33"));
				searchList.lastSortArrow
						.setImageResource(R.drawable.arrow_down);
			}
			searchList.sortPanelOpen = false;
		}else{
			searchList.llBlack.setVisibility(View.GONE);
		}
	}
}
