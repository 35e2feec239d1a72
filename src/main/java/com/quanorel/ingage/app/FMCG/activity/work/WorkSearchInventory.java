/*
 * Activity that lists the current user's terminals and agents in two switchable tabs. Each tab
 * pages through the server 20 rows at a time. The load methods set the adapter to state 1, request
 * the next page and hand the result to a callback that fills the shared list and sets the state.
 * The scroll listeners ask for another page only in state 0. A pull refresh starts again from page
 * 1, and a keyword search fetches up to 200 rows for the visible tab and replaces its list.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 搜索库存页面
 */
public class WorkSearchInventory extends AsyncBaseActivity {

	LinearLayout terminalLayout; // 终端布局

	LinearLayout agentLayout; // 代办布局

	ManualListView terminalList; // 终端列表

	ManualListView agentList; // 代办列表

	ImageView topTitleBottomLine;// TopTitle底下的线条

	ImageView terminalImage; // 终端图标

	ImageView agentImage; // 代办图标

	TextView terminalText; // 终端文字

	TextView agentText; // 代办文字

	TextView cancelSearchText;// 取消搜索按钮

	EditText searchText;// 搜索输入文本

	int screenWidth;// 屏幕宽度

	TerminalSelectAdapter terminalAdapter;// 终端数据适配器

	TerminalSelectAdapter agentAdapter;// 代办数据适配器

	String ownerId; // 业务员ID

	/**
	 * Sent as the key parameter by searchByKeyword.
	 */
	String keyword; // 搜索词

	ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>(); // 终端列表

	ArrayList<JsonTerminal> agents = new ArrayList<JsonTerminal>(); // 代办列表

	/**
	 * Last page requested for terminals; it is 0 until the first load, and each load increments it
	 * before sending.
	 */
	int terminalPage = 0;

	int agentPage = 0;

	/**
	 * Set in onClick before a tab switch; searchByKeyword uses it to pick that tab's URL, list and
	 * adapter.
	 */
	boolean terminalTabSelected = true; // 当前显示的是终端还是代办列表

	int pendingLoads = 0;

	TextWatcher searchWatcher = new SearchTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fmcg_work_inventory_add_layout);
		((TextView) findViewById(R.id.terminal)).setText(LabelUtils.getLabelFromApp(R.string.terminal));
		((TextView) findViewById(R.id.agent)).setText(LabelUtils.getLabelFromApp(R.string.agent));

		terminalLayout = (LinearLayout) findViewById(R.id.terminal_layout);
		agentLayout = (LinearLayout) findViewById(R.id.agent_layout);
		terminalImage = (ImageView) terminalLayout.findViewById(R.id.terminal_image);
		agentImage = (ImageView) agentLayout.findViewById(R.id.agent_image);
		terminalText = (TextView) findViewById(R.id.terminal);
		agentText = (TextView) findViewById(R.id.agent);

		findViewById(R.id.cancel_search).setOnClickListener(this);
		
		searchText = (EditText)findViewById(R.id.search_text);
		cancelSearchText = (TextView)findViewById(R.id.cancel_search_text);
		cancelSearchText.setOnClickListener(this);
		searchText.addTextChangedListener(searchWatcher);
		
		// Pixel width of the display; the tab underline is sized and moved by halves of it.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		topTitleBottomLine = (ImageView) findViewById(R.id.top_title_bottom_line);
		// Places the underline under the left (terminal) tab, inset by dp_40 on both sides. For
		// example, on a 1080 px screen with dp_40 at 120 px, the width is 300 and the margin 120,
		// so the line spans 120 to 420 of the left half.
		int left = getResources().getDimensionPixelSize(R.dimen.dp_40);
		int width = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.dp_3));
		params.leftMargin = left;
		topTitleBottomLine.setLayoutParams(params);

		// 终端按钮高亮
		terminalText.setTextColor(Color.parseColor("#FF55ACEE"));
		terminalImage.setImageResource(R.drawable.menu_terminal_blue);

		// 注册按钮监听事件
		agentLayout.setOnClickListener(this);
		terminalLayout.setOnClickListener(this);

		// 获取当前用户ID
		ownerId = UserPrefs.loadUser().getUid();


		// 终端列表
		terminalList = (ManualListView) findViewById(R.id.terminalList);
		agentList = (ManualListView) findViewById(R.id.agentList);
		agentList.setVisibility(View.GONE);
		terminalList.setVisibility(View.VISIBLE);
		// The adapters wrap the same terminals and agents lists that the callbacks clear and fill,
		// so notifyDataSetChanged is enough to redraw.
		terminalAdapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, terminals, terminalList,
				165, false, true, false);
		terminalList.setAdapter(terminalAdapter);

		// 代办列表
		agentAdapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, agents, agentList,
				165, false, false, false);
		agentList.setAdapter(agentAdapter);

		// 终端列表滚动监听
		terminalList.setOnScrollListener(new TerminalListScrollListener(this));
		// Scrolling to the bottom loads the next page; a pull refresh reloads page 1.
		terminalList.setOnRefreshListener(new TerminalLoadMoreListener(this));

		// 代办列表滚动监听
		agentList.setOnScrollListener(new AgentListScrollListener(this));
		agentList.setOnRefreshListener(new AgentLoadMoreListener(this));

		// Both tabs load their first page at start, so switching tabs needs no request.
		loadTerminals(true);
		loadAgents(true);
	}

	@Override
	public void onClick(View v) throws NullPointerException {

		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {

		case R.id.cancel_search:// 取消按钮

			finish();
			break;
			
		case R.id.cancel_search_text://取消搜索按钮

			// This view runs the keyword search for the tab currently shown.
			searchByKeyword();
			break;
		case R.id.agent_layout:// 代办按钮
			// The flag changes before the tab is shown, so a later search targets this tab.
			terminalTabSelected = false;
			showAgentTab();

			break;

		case R.id.terminal_layout:// 终端按钮
			terminalTabSelected = true;
			showTerminalTab();

			break;
		}
	}

	/**
	 * 显示终端列表
	 */
	protected void showTerminalTab() {

		// Does nothing when the terminal list is already visible, so repeated clicks don't replay
		// the animation.
		if (terminalList.getVisibility() != View.VISIBLE) {

			terminalList.setVisibility(View.VISIBLE);
			agentList.setVisibility(View.GONE);

			terminalText.setTextColor(Color.parseColor("#FF55ACEE"));
			terminalImage.setImageResource(R.drawable.menu_terminal_blue);
			agentText.setTextColor(Color.parseColor("#FF000000"));
			agentImage.setImageResource(R.drawable.menu_agent_gray);

			// The margin is set to the right-half spot where the line now sits. The animation then
			// moves it left by half the screen, and setFillAfter keeps it there. For example, on
			// 1080 px with dp_40 at 120 px, margin 660 minus 540 draws the line at 120.
			int left = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.dp_40);
			int width = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.dp_3));
			params.leftMargin = left;
			topTitleBottomLine.setLayoutParams(params);

			TranslateAnimation animation = new TranslateAnimation(0, -screenWidth / 2, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			topTitleBottomLine.startAnimation(animation);
		}
	}

	/**
	 * 显示代办列表
	 */
	protected void showAgentTab() {

		if (agentList.getVisibility() != View.VISIBLE) {

			agentList.setVisibility(View.VISIBLE);
			terminalList.setVisibility(View.GONE);

			agentText.setTextColor(Color.parseColor("#FF55ACEE"));
			agentImage.setImageResource(R.drawable.menu_agent_blue);
			terminalText.setTextColor(Color.parseColor("#FF000000"));
			terminalImage.setImageResource(R.drawable.menu_terminal_gray);

			// Mirror of the terminal tab: the line starts from margin dp_40 and slides right by
			// half the screen, so 120 plus 540 on a 1080 px screen draws it at 660.
			int left = getResources().getDimensionPixelSize(R.dimen.dp_40);
			int width = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.dp_3));
			params.leftMargin = left;
			topTitleBottomLine.setLayoutParams(params);

			TranslateAnimation animation = new TranslateAnimation(0, screenWidth / 2, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			topTitleBottomLine.startAnimation(animation);
		}
	}

	/**
	 * 加载终端列表
	 * 
	 * @param refresh
	 *            是否是刷新
	 */
	protected void loadTerminals(boolean refresh) {
		// State 1 marks a load in progress. The scroll listener fetches only in state 0, so no
		// further page is requested until the callback sets the state again.
		terminalAdapter.setState(1);
		Url url = new Url("/mobile/terminal/search-by-owner.action");
		// A refresh restarts at page 0, so the increment below sends page 1; otherwise the next
		// page follows, so after pages 1 and 2 a scroll sends page 3.
		if (refresh) {
			terminalPage = 0;
		}
		terminalPage++;
		// Page size 20 matches the full-page check in TerminalListCallback that decides whether
		// more rows may exist.
		url.putInt("size", 20);
		url.putInt("page", terminalPage);
		url.put("ownerId", ownerId);
		ResponseHandler<JsonTerminals> responseHandler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 4);
		// The callback receives refresh, so it clears the old rows before appending page 1.
		startAsync(-1, new IpcResultTask(request), new TerminalListCallback(this, this, refresh));

	}

	/**
	 * 加载代办列表
	 * 
	 * @param refresh
	 *            是否刷新
	 */
	protected void loadAgents(final boolean refresh) {
		// Same paging as loadTerminals, using agentPage, the agent URL and AgentListCallback.
		agentAdapter.setState(1);
		Url url = new Url("/mobile/agent/search-by-owner.action");
		if (refresh) {
			agentPage = 0;
		}
		agentPage++;
		url.putInt("size", 20);
		url.putInt("page", agentPage);
		url.put("ownerId", ownerId);
		ResponseHandler<JsonTerminals> responseHandler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 4);
		startAsync(-1, new IpcResultTask(request), new AgentListCallback(this, this, refresh));

	}
	
	/**
	 * 通过输入事件监听的关键词进行搜索
	 */
	private void searchByKeyword()
	{
		ArrayList<JsonTerminal> useList;
		TerminalSelectAdapter useAdapter;
		Url url;
		// Chooses the URL, list and adapter of the tab recorded in terminalTabSelected.
		if (terminalTabSelected)
		{
			terminalAdapter.setState(1);
			url = new Url("/mobile/terminal/search-by-owner.action");
			useList = terminals;
			useAdapter = terminalAdapter;
		} else
		{
			agentAdapter.setState(1);
			url = new Url("/mobile/agent/search-by-owner.action");
			useList = agents;
			useAdapter = agentAdapter;
		}

		// A single request for page 1 with up to 200 rows, filtered by keyword;
		// SearchResultCallback replaces the chosen list with the results.
		url.putInt("size", 200);
		url.putInt("page", 1);
		url.put("ownerId", ownerId);
		url.put("key", keyword);

		ResponseHandler<JsonTerminals> responseHandler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 4);
		startAsync(R.string.wait, new IpcResultTask(request), new SearchResultCallback(this, this, useList,useAdapter));
	}
	
	
}
