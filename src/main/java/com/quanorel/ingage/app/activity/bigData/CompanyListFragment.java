/*
 * Shows a paged company search list for the keyword passed as the "id" argument. loadPage builds
 * the request for the next page and hands the reply to CompanyListLoadCallback. That callback
 * appends the results to companies and sets the adapter's footer state. Scrolling to the end,
 * pulling to refresh and tapping the footer each call loadPage through their own listener classes.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class CompanyListFragment extends BaseFragment {

	/**
	 * Number of rows asked for per request; CompanyListLoadCallback treats a shorter page as the
	 * last one.
	 */
	public static final int PAGE_SIZE = 20;

	ManualListView listView;

	CompanyListFragmentAdapter adapter;

	ArrayList<JsonCompany> companies = new ArrayList<JsonCompany>();

	/**
	 * Number of the last page requested. It is 0 before any load, raised before each request and
	 * lowered again by the callback on error.
	 */
	int page = 0;

	private String keyword;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.company_vp_fragment, container,
				false);
		// getArguments must be non-null or this throws. When no "id" is given the keyword is
		// empty.
		keyword = this.getArguments().getString("id", "");
		listView = (ManualListView) view.findViewById(R.id.list);
		setupList();
		return view;
	}

	public ArrayList<JsonCompany> getCompanies() {
		return companies;
	}
	
	public void loadPage(boolean clear){
		Url url = new Url("/mobile/smart-search/search-list.action");
		if(clear){
			// With page at 0 the next request asks for page 1, and the callback clears the old
			// rows only when page is 1.
			page = 0;
		}
		// Before onCreateView there is no list and no adapter, so a call made that early does
		// nothing.
		if (listView != null) {
			// The footer's loading state is not set while the list is refreshing.
			if (!listView.isRefreshing()) {
				adapter.setState(1);
			}		
			page++;
			url.put("type", keyword);
			url.putInt("size", PAGE_SIZE);
			url.putInt("page", page);
			ResponseHandler<JsonCompanies> handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
			Request request = new Request(url, handler, UserPrefs.loadUser()
					.getToken(), 4);
			// The callback holds this fragment and, when the reply arrives, writes companies, page
			// and the adapter state.
			startAsync(-1, new IpcResultTask(request),new CompanyListLoadCallback(this,getActivity()));
		}		
	}
	
	
	private void setupList() {
		adapter = new CompanyListFragmentAdapter(getActivity(),
				R.layout.company_item, companies);
		// State 0 is the one state in which LoadMoreScrollListener requests a page.
		adapter.setState(0);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
		adapter.setFooterClickListener(new ReloadClickListener(this));
	}

	@Override
	public View createContentView(Bundle arg0) {
		return null;
	}

	@Override
	public void onFragmentShow() {

	}

	@Override
	public void onVisibilityChanged(boolean isVisibleToUser) {

	}
}
