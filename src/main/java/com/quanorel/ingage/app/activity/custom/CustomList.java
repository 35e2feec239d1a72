/*
 * A list screen whose working parts are the list endpoint, the owning id read from the launching
 * intent, and a first load when data is prepared. Every other hook returns null, zero or nothing,
 * so the base ObjectList gets no adapters, item class, sort options or list key from this class.
 */
package com.quanorel.ingage.app.activity.custom;

import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class CustomList extends ObjectList {

	@Override
	public String getScreenName() {
		return null;
	}

	/***
	 * 获取排序字段
	 */
	@Override
	public String getSortField() {
		return null;
	}

	/***
	 * 获取关联对象ID
	 */
	@Override
	public long getBelongId() {

		// Falls back to 0 when there is no intent or no id extra.
		return (getIntent() != null) ? getIntent().getLongExtra("id", 0) : 0;
	}

	@Override
	public int getAppId() {
		return 0;
	}

	@Override
	public void onPrepareData() {
		loadList(1, -1, true);
	}

	@Override
	public Class getItemClass() {
		return null;
	}

	@Override
	public Url getListUrl() {
		return new Url("/customize/adv-search.action");
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		return null;
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return null;
	}

	@Override
	public String getListKey() {
		return null;
	}

	@Override
	public ArrayList<String> getSortOptions() {
		return null;
	}

	@Override
	public void setupAdapterView() {
	}

}
