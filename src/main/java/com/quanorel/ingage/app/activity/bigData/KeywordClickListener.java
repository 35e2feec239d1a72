/*
 * Opens CompanySearchList for a past search when its view is tapped, passing the keyword as
 * "key_word" with request code 99.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class KeywordClickListener implements OnClickListener {

	final CompanyViewPager pager;

	KeywordClickListener(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tag must be an Integer index into searchHistory; a missing tag fails on unboxing.
		int num = (Integer) (v.getTag());
		String keyword = pager.searchHistory.get(num);
		Intent intent_search = new Intent(pager, CompanySearchList.class);
		intent_search.putExtra("key_word", keyword);
		pager.startActivityForResult(intent_search, 99);
	}
}
