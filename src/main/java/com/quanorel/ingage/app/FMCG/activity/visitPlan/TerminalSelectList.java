/*
 * Lets the user pick terminals and agents owned by the user_id passed in, with each kind in its
 * own paged list under a tab. onCreate reads the earlier selection and a type flag, builds the
 * title bar and both lists, then requests page 1 of each. Load results go to
 * TerminalSelectLoadTask and AgentSelectLoadTask, and later pages are fetched through the
 * load-more listeners. Type 2 shows a confirm button that returns the combined selection under
 * "terminalList", the same key the selection is read from; type 4 hides choose-again and seeds
 * both adapters with the earlier selection.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class TerminalSelectList extends AsyncBaseActivity {

	TextView cancelButton;
	TextView confirmButton;
	LinearLayout terminalTab;
	LinearLayout agentTab;
	TextView terminalTabText;
	TextView agentTabText;
	ImageView terminalTabIcon;
	ImageView agentTabIcon;
	ImageView tabIndicator;

	ManualListView terminalListView;
	ManualListView agentListView;

	TerminalSelectAdapter terminalAdapter;
	TerminalSelectAdapter agentAdapter;

	RelativeLayout chooseAgainLayout;

	int screenWidth;

	/**
	 * Owner whose terminals and agents are listed; 0 when the intent has no user_id extra.
	 */
	long userId;

	ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();
	ArrayList<JsonTerminal> agents = new ArrayList<JsonTerminal>();

	/**
	 * Replaced by the intent's terminalList extra when there is one; only type 4 copies it into
	 * the adapters.
	 */
	ArrayList<JsonTerminal> selectedTerminals = new ArrayList<JsonTerminal>();

	/**
	 * Defaults to 2 when the intent has no type extra; 2 shows the confirm button and its count,
	 * and 4 hides choose-again and seeds the adapters.
	 */
	int type = 2;

	/**
	 * Last page requested for each list; a first load resets the counter to 0 and the load method
	 * increments it before building the URL, so pages start at 1.
	 */
	int terminalPage = 0;
	int agentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result is set to RESULT_OK with no data up front, so leaving through cancel still
		// returns RESULT_OK, but without a terminalList extra.
		setResult(RESULT_OK);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("terminalList")) {
				selectedTerminals = intent
						.getParcelableArrayListExtra("terminalList");
			}
			if (intent.hasExtra("type")) {
				type = intent.getIntExtra("type", 2);
			}
			if (intent.hasExtra("user_id")) {
				userId = intent.getLongExtra("user_id", 0);
			}
		}

		// The extras are read before the views are built because initTitleBar and initViews branch
		// on type.
		setContentView(R.layout.terminal_select_list);
		initTitleBar();
		initViews();
		bindScrollListeners();
		loadTerminals(true);
		loadAgents(true);
		if (type == 2) {
			// Only type 2 has a visible confirm button to update; the count starts from whatever
			// the adapters already hold.
			refreshConfirmButton();
		}
	}

	private void bindScrollListeners() {
		terminalListView.setOnScrollListener(new TerminalSelectScrollListener(this));
		terminalListView.setOnRefreshListener(new TerminalSelectLoadMoreListener(this));

		agentListView.setOnScrollListener(new AgentSelectScrollListener(this));
		agentListView.setOnRefreshListener(new AgentSelectLoadMoreListener(this));
	}

	protected void initTitleBar() {
		((TextView) findViewById(R.id.title))
				.setText(R.string.select_terminals);
		findViewById(R.id.back).setVisibility(View.GONE);
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.confirm);
		if (type == 2) {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(this);
		} else {
			confirmButton.setVisibility(View.GONE);
		}
	}

	protected void showTerminalTab() {
		// Does nothing when the terminal list is already showing, so tapping the same tab again
		// does not restart the animation.
		if (terminalListView.getVisibility() != View.VISIBLE) {
			terminalListView.setVisibility(View.VISIBLE);
			agentListView.setVisibility(View.GONE);
			terminalTabText.setTextColor(Color.parseColor("#FF55ACEE"));
			terminalTabIcon.setImageResource(R.drawable.menu_terminal_blue);
			agentTabText.setTextColor(Color.parseColor("#FF000000"));
			agentTabIcon.setImageResource(R.drawable.menu_agent_gray);

			// The indicator is laid out under the right tab and then moved left by half the screen
			// with fill-after, so it comes to rest under the left tab. With a 1080 px screen and
			// dp_40 at 120 px, the width is 540 - 240 = 300 and the margin is 660, and the
			// indicator ends at 120.
			int margin = screenWidth / 2
					+ getResources().getDimensionPixelSize(R.dimen.dp_40);
			int width = screenWidth / 2
					- getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, getResources().getDimensionPixelSize(R.dimen.dp_3));
			params.leftMargin = margin;
			tabIndicator.setLayoutParams(params);

			TranslateAnimation anim = new TranslateAnimation(
					0.0F, -screenWidth / 2, 0.0F, 0.0F);
			anim.setFillAfter(true);
			anim.setDuration(300);
			tabIndicator.startAnimation(anim);
		}
	}

	protected void showAgentTab() {
		if (agentListView.getVisibility() != View.VISIBLE) {
			agentListView.setVisibility(View.VISIBLE);
			terminalListView.setVisibility(View.GONE);
			agentTabText.setTextColor(Color.parseColor("#FF55ACEE"));
			agentTabIcon.setImageResource(R.drawable.menu_agent_blue);
			terminalTabText.setTextColor(Color.parseColor("#FF000000"));
			terminalTabIcon.setImageResource(R.drawable.menu_terminal_gray);

			// Mirror of showTerminalTab: the indicator is laid out under the left tab at a margin
			// of dp_40 and moved right by half the screen, so it ends under the right tab.
			int margin = getResources().getDimensionPixelSize(R.dimen.dp_40);
			int width = screenWidth / 2
					- getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, getResources().getDimensionPixelSize(R.dimen.dp_3));
			params.leftMargin = margin;
			tabIndicator.setLayoutParams(params);

			TranslateAnimation anim = new TranslateAnimation(
					0.0F, screenWidth / 2, 0.0F, 0.0F);
			anim.setFillAfter(true);
			anim.setDuration(300);
			tabIndicator.startAnimation(anim);
		}
	}

	protected void initViews() {
		terminalTab = (LinearLayout) findViewById(R.id.terminal_layout);
		terminalTab.setOnClickListener(this);
		terminalTabIcon = (ImageView) findViewById(R.id.terminal_image);
		terminalTabText = (TextView) findViewById(R.id.terminal);
		terminalTabText.setText(LabelUtils.getLabelFromApp(R.string.terminal));
		agentTab = (LinearLayout) findViewById(R.id.agent_layout);
		agentTab.setOnClickListener(this);
		agentTabIcon = (ImageView) findViewById(R.id.agent_image);
		agentTabText = (TextView) findViewById(R.id.agent);
		agentTabText.setText(LabelUtils.getLabelFromApp(R.string.agent));

		tabIndicator = (ImageView) findViewById(R.id.top_title_bottom_line);
		// Display.getWidth gives the screen width in pixels; the indicator math in both show
		// methods depends on this being set here first.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int margin = getResources().getDimensionPixelSize(R.dimen.dp_40);
		int width = screenWidth / 2
				- getResources().getDimensionPixelSize(R.dimen.dp_40) * 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				getResources().getDimensionPixelSize(R.dimen.dp_3));
		params.leftMargin = margin;
		tabIndicator.setLayoutParams(params);

		terminalListView = (ManualListView) findViewById(R.id.terminalList);
		agentListView = (ManualListView) findViewById(R.id.agentList);
		chooseAgainLayout = (RelativeLayout) findViewById(R.id.choose_again);
		terminalAdapter = new TerminalSelectAdapter(this,
				R.layout.list_account_inner, terminals, terminalListView, type,
				false, true, false);
		terminalListView.setAdapter(terminalAdapter);
		agentAdapter = new TerminalSelectAdapter(this,
				R.layout.list_account_inner, agents, agentListView, type,
				false, false, false);
		agentListView.setAdapter(agentAdapter);

		// For type 4 the earlier selection goes into each adapter's full title list, and
		// choose-again is hidden and gets no listener.
		if (type == 4) {
			chooseAgainLayout.setVisibility(View.GONE);
			terminalAdapter.getAllTitles().addAll(selectedTerminals);
			agentAdapter.getAllTitles().addAll(selectedTerminals);
		} else {
			chooseAgainLayout.setOnClickListener(this);
		}
		terminalAdapter.setDataChangeListener(new TerminalSelectionChangeListener(this));
		agentAdapter.setDataChangeListener(new AgentSelectionChangeListener(this));

		terminalTabText.setTextColor(Color.parseColor("#FF55ACEE"));
		// showTerminalTab acts only if the terminal list is not yet visible, so whether the
		// indicator moves here depends on the layout's starting visibility.
		showTerminalTab();
	}

	protected void refreshConfirmButton() {
		// Counts the selected titles in both adapters: for example, 2 terminals and 1 agent give
		// the confirm label plus "(3)". A count of zero disables the button.
		int count = terminalAdapter.getTitles().size()
				+ agentAdapter.getTitles().size();
		confirmButton.setText(LabelUtils.getLabelFromApp(R.string.confirm) + "("
				+ count + ")");
		if (count == 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	/**
	 * With first set, paging restarts at page 1; otherwise the next page is fetched. Each request
	 * asks for 20 items, and the adapter is put in state 1 before the request is sent.
	 */
	protected void loadTerminals(boolean first) {
		if (first) {
			terminalPage = 0;
		}
		terminalPage++;
		terminalAdapter.setState(1);
		Url url = new Url("/mobile/terminal/search-by-owner.action");
		url.putLong("ownerId", userId);
		url.putInt("size", 20);
		url.putInt("page", terminalPage);
		ResponseHandler handler = new ResponseHandler(JsonTerminals.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
				1);
		startAsync(-1, new IpcResultTask(request),
				new TerminalSelectLoadTask(this, this, first));
	}

	/**
	 * Uses the same paging as loadTerminals, but against the agent endpoint and with its own page
	 * counter.
	 */
	protected void loadAgents(boolean first) {
		if (first) {
			agentPage = 0;
		}
		agentPage++;
		agentAdapter.setState(1);
		Url url = new Url("/mobile/agent/search-by-owner.action");
		url.putLong("ownerId", userId);
		url.putInt("size", 20);
		url.putInt("page", agentPage);
		ResponseHandler handler = new ResponseHandler(JsonTerminals.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(),
				1);
		startAsync(-1, new IpcResultTask(request),
				new AgentSelectLoadTask(this, this, first));
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent();
			ArrayList<JsonTerminal> list = new ArrayList<JsonTerminal>();
			// Terminals come first, then agents; every title is cast to JsonTerminal, so both
			// adapters must hold only JsonTerminal items.
			for (JsonElementTitle title : terminalAdapter.getTitles()) {
				list.add((JsonTerminal) title);
			}
			for (JsonElementTitle title : agentAdapter.getTitles()) {
				list.add((JsonTerminal) title);
			}
			intent.putExtra("terminalList", list);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.agent_layout:
			showAgentTab();
			break;
		case R.id.terminal_layout:
			showTerminalTab();
			break;
		case R.id.choose_again:
			// Unselects every loaded terminal and agent and empties each adapter's selected
			// titles, then resets the confirm count to 0.
			for (JsonTerminal terminal : terminals) {
				terminal.isSelect = false;
			}
			terminalAdapter.getTitles().clear();
			terminalAdapter.notifyDataSetChanged();
			for (JsonTerminal agent : agents) {
				agent.isSelect = false;
			}
			agentAdapter.getTitles().clear();
			agentAdapter.notifyDataSetChanged();
			refreshConfirmButton();
			break;
		default:
			super.onClick(v);
		}
	}
}
