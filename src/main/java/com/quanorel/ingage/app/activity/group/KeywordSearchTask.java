package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

/**
 * Filters GroupList's groups or departments by name or pinyin on a background thread; section
 * headers are left out. SearchResultRunnable shows the result.
 */
class KeywordSearchTask implements Runnable {
	final GroupList groupList;
	final String keyword;

	KeywordSearchTask(GroupList groupList, String keyword) {
		this.groupList = groupList;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		ArrayList<JsonElementTitle> results = new ArrayList<JsonElementTitle>();
		for (JsonElementTitle title : groupList.listItems) {
			if (!(title instanceof JsonElementTitleHref) && PinyinUtil.titleMatches(title, keyword.trim())) {
				results.add(title);
			}
		}
		groupList.runOnUiThread(new SearchResultRunnable(this, results));
	}
}
