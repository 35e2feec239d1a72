/*
 * Shows paged server search results for record categories, each turned on by a boolean intent
 * extra, for the keyword in the "key" extra. onCreate creates each enabled category's adapter over
 * a shared result object and item list, adds the shared header row and requests the first page.
 * Each load method advances a page counter and runs an asynchronous request for ten items, with
 * the keyword and the saved user's token, under a category callback. The build*Header methods
 * write a parsed result's icon, label and count into the header and wire the list's listeners. A
 * category's adapter must exist before its load or build method runs.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.AccountSearchAdapter;
import com.quanorel.ingage.app.Adapter.ContactAdapter;
import com.quanorel.ingage.app.Adapter.LeadAdapter;
import com.quanorel.ingage.app.Adapter.OpportunitySearchAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgentListItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminalListItem;
import com.quanorel.ingage.app.FMCG.actions.AgentListAdapter;
import com.quanorel.ingage.app.FMCG.actions.TerminalListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonTopAccountListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopContactListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.JsonElement.JsonTopLeadListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopOpportunityListItem;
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

public class TopSearchMoreResult extends AsyncBaseActivity
{
	public TextView titleView;

	public View headerView;

	/**
	 * The header row is inflated once in onCreate and added to the list for each enabled category.
	 * Every build*Header method rewrites the same three views inside it.
	 */
	public View headView;

	public ManualListView listView;
	
	public LinearLayout noResultView;
	
	/**
	 * An empty result object, created with the activity and handed to every adapter. Because it is
	 * assigned here, the null checks in onCreate pass.
	 */
	JsonTopFuzzySearchs searchResult = new JsonTopFuzzySearchs();
	
	
	
	/**
	 * The search text. Every load method rereads it from the "key" intent extra before putting it
	 * in the request.
	 */
	public String keyword;

	/**
	 * Per-category adapters. Only those whose intent flag is true are created, and the load and
	 * build methods for a category call into its adapter directly.
	 */
	public AccountSearchAdapter accountAdapter;

	public OpportunitySearchAdapter opportunityAdapter;

	public LeadAdapter leadAdapter;

	public ContactAdapter contactAdapter;

	public AgentListAdapter agentAdapter;
	
	
	public TerminalListAdapter terminalAdapter;

	/**
	 * Item lists handed to the adapters on creation; each starts empty.
	 */
	ArrayList<JsonTopAccountListItem> accountItems = new ArrayList<JsonTopAccountListItem>();

	ArrayList<JsonTopOpportunityListItem> opportunityItems = new ArrayList<JsonTopOpportunityListItem>();

	ArrayList<JsonTopLeadListItem> leadItems = new ArrayList<JsonTopLeadListItem>();

	ArrayList<JsonTopContactListItem> contactItems = new ArrayList<JsonTopContactListItem>();
	
	ArrayList<JsonTopAgentListItem> agentItems = new ArrayList<JsonTopAgentListItem>();
	
	ArrayList<JsonTopTerminalListItem> terminalItems = new ArrayList<JsonTopTerminalListItem>();

	/**
	 * The last request URL built for each category. Every load call replaces it with a new Url.
	 */
	Url agentUrl;
	
	
	Url terminalUrl;
	
	
	Url accountUrl;

	Url opportunityUrl;

	Url leadUrl;

	Url contactUrl;
	
	
	/**
	 * Page counters for the agent and terminal searches. Each counter is advanced before its
	 * request is built, so the first request asks for page 1.
	 */
	int agentPage=0;
	
	int terminalPage=0;

	// page counter used by the account, opportunity, lead and contact searches
	int sharedPage = 0;

	/**
	 * Flags are checked in a fixed order, from agent through contact. Each true flag sets its
	 * adapter on the list and adds the header row, so when several flags are true the last one
	 * checked supplies the list's adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_search_more_result);
		headerView = findViewById(R.id.header);
		titleView = (TextView) headerView.findViewById(R.id.title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.top_search_more_result));
		listView = (ManualListView) findViewById(R.id.list_view);
		noResultView = (LinearLayout) findViewById(R.id.no_result);
		// Inflated without a parent so that addHeaderView can attach it to the list.
		headView = View.inflate(TopSearchMoreResult.this, R.layout.top_search_more_result_head, null);
		if (getIntent().getBooleanExtra("agent", false))
		{
			// The adapter is created before loadAgentPage runs, because that method calls setState
			// on it.
			if (searchResult!=null)
			{
				agentAdapter = new AgentListAdapter(this, R.layout.top_fuzzy_search_inner_item, searchResult, agentItems);
				listView.addHeaderView(headView);
				listView.setAdapter(agentAdapter);
				agentAdapter.notifyDataSetChanged();
			}
			loadAgentPage();
		}
		
		if (getIntent().getBooleanExtra("terminal", false))
		{
			if (searchResult!=null)
			{
				terminalAdapter = new TerminalListAdapter(this,R.layout.top_fuzzy_search_inner_item, searchResult, terminalItems);
				listView.addHeaderView(headView);
				listView.setAdapter(terminalAdapter);
				terminalAdapter.notifyDataSetChanged();
			}
			loadTerminalPage();
		}
		
		if (getIntent().getBooleanExtra("account", false))
		{
			if (searchResult!=null)
			{
				accountAdapter = new AccountSearchAdapter(this, R.layout.top_fuzzy_search_inner_item, searchResult, accountItems);
				listView.addHeaderView(headView);
				listView.setAdapter(accountAdapter);
				accountAdapter.notifyDataSetChanged();
			}	
			loadAccountPage();
		}
		
		if (getIntent().getBooleanExtra("opportunity", false))
		{
			opportunityAdapter = new OpportunitySearchAdapter(this, R.layout.top_fuzzy_search_inner_item, searchResult,opportunityItems);
			listView.addHeaderView(headView);
			listView.setAdapter(opportunityAdapter);
			opportunityAdapter.notifyDataSetChanged();
			loadOpportunityPage();
		}
		if (getIntent().getBooleanExtra("lead", false))
		{
			if (searchResult!=null) {
				leadAdapter = new LeadAdapter(this, R.layout.top_fuzzy_search_inner_item, searchResult,leadItems);
				listView.addHeaderView(headView);
				listView.setAdapter(leadAdapter);
				leadAdapter.notifyDataSetChanged();
			}
			
			loadLeadPage();
		}
		if (getIntent().getBooleanExtra("contact", false))
		{
			if (searchResult!=null) {
				contactAdapter = new ContactAdapter(this, R.layout.top_fuzzy_search_inner_item, searchResult,contactItems);
				listView.addHeaderView(headView);
				listView.setAdapter(contactAdapter);
				contactAdapter.notifyDataSetChanged();
			}
			loadContactPage();
		}
		
		

		
	}

	/**
	 * Requests the next agent page in this order: advance the counter, put the adapter in state 1,
	 * then build a request for ten items with the current key. The request is run asynchronously,
	 * its reply is parsed as JsonTopFuzzySearchs and passed to SearchMoreResultCallback. A second
	 * call sends page 2 with size 10.
	 */
	final void loadAgentPage(){
		agentPage++;
		agentAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		
		// A fresh Url is built on each call, so no parameters carry over from the previous page.
		agentUrl = new Url("/mobile/search/agent.action");
		agentUrl.putInt("page", agentPage);
		agentUrl.putInt("size", 10);
		agentUrl.put("key", keyword);//关键字
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		// The token is read from the saved user on each call rather than stored in a field.
		Request request = new Request(agentUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		SearchMoreResultCallback callback = new SearchMoreResultCallback(this, this);

		startAsync(-1, task, callback);
	}
	/**
	 * Terminal counterpart of loadAgentPage. It uses its own terminalPage counter and
	 * TopSearchMoreTerminalCallback.
	 */
	final void loadTerminalPage(){
		terminalPage++;
		terminalAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		
		terminalUrl = new Url("/mobile/search/terminal.action");
		terminalUrl.putInt("page", terminalPage);
		terminalUrl.putInt("size", 10);
		terminalUrl.put("key", keyword);
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		Request request = new Request(terminalUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		TopSearchMoreTerminalCallback callback = new TopSearchMoreTerminalCallback(this, this);

		startAsync(-1, task, callback);
	}
	

	/**
	 * Account variant. It advances sharedPage, which the opportunity, lead and contact loads also
	 * advance. For example, after one account load and one lead load, the next account request
	 * asks for page 3.
	 */
	final void loadAccountPage()
	{
		sharedPage++;
		accountAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		accountUrl = new Url("/mobile/search/account.action");
		accountUrl.putInt("page", sharedPage);
		accountUrl.putInt("size", 10);
		accountUrl.put("key", keyword);
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		Request request = new Request(accountUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		TopSearchMoreAccountCallback callback = new TopSearchMoreAccountCallback(this, this);

		startAsync(-1, task, callback);
	}
	/**
	 * Opportunity variant of the same request, using sharedPage and
	 * TopSearchMoreOpportunityCallback.
	 */
	final void loadOpportunityPage()
	{
		sharedPage++;
		opportunityAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		opportunityUrl = new Url("/mobile/search/opportunity.action");
		opportunityUrl.putInt("size", 10);
		opportunityUrl.putInt("page", sharedPage);
		opportunityUrl.put("key", keyword);
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		Request request = new Request(opportunityUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		TopSearchMoreOpportunityCallback callback = new TopSearchMoreOpportunityCallback(this, this);
		startAsync(-1, task, callback);
	}
	/**
	 * Lead variant of the same request, using sharedPage and TopSearchMoreLeadCallback.
	 */
	final void loadLeadPage()
	{
		sharedPage++;
		leadAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		
		leadUrl = new Url("/mobile/search/lead.action");
		leadUrl.putInt("page", sharedPage);
		leadUrl.putInt("size", 10);
		leadUrl.put("key", keyword);
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		Request request = new Request(leadUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		TopSearchMoreLeadCallback callback = new TopSearchMoreLeadCallback(this, this);
		startAsync(-1, task, callback);
	}
	/**
	 * Contact variant of the same request, using sharedPage and TopSearchMoreContactCallback.
	 */
	final void loadContactPage()
	{
		sharedPage++;
		contactAdapter.setState(1);
		keyword = getIntent().getStringExtra("key");
		
		contactUrl= new Url("/mobile/search/contact.action");
		contactUrl.putInt("page", sharedPage);
		contactUrl.putInt("size", 10);
		contactUrl.put("key", keyword);
		ResponseHandler responseHandler = new ResponseHandler(JsonTopFuzzySearchs.class);
		Request request = new Request(contactUrl, responseHandler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		TopSearchMoreContactCallback callback = new TopSearchMoreContactCallback(this, this);
		startAsync(-1, task, callback);
	}

	/**
	 * Fills the shared header with the agent icon, label and count, then points the list's refresh
	 * and scroll listeners and the adapter's footer click at agent loading. It returns headView
	 * itself rather than a new view. The passed result needs a non-null agent part, and
	 * agentAdapter must exist.
	 */
	public View buildAgentHeader(JsonTopFuzzySearchs searchResult){
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		
		imageCat.setImageResource(R.drawable.menu_agent);
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.agent));
		// The count is concatenated with the result label, so an agent count of 25 shows as "25"
		// followed directly by that label.
		countText.setText(searchResult.agent.count + LabelUtils.getLabelFromApp(R.string.result));
		agentAdapter.notifyDataSetChanged();
		
		listView.setOnRefreshListener(new TopSearchMoreAgentRefresh(this));
		listView.setOnScrollListener(new AgentScrollListener(this));
		agentAdapter.setFooterClickListener(new TopSearchMoreAgentClick(this));
		return headView;
	}
	
	
	/**
	 * Terminal counterpart of buildAgentHeader. It reads the terminal count and installs
	 * SearchMoreRefreshListener, SearchMoreScrollListener and the terminal footer click.
	 */
	public View buildTerminalHeader(JsonTopFuzzySearchs searchResult){
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		
		imageCat.setImageResource(R.drawable.menu_terminal);
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.terminal));
		countText.setText(searchResult.terminal.count + LabelUtils.getLabelFromApp(R.string.result));
		terminalAdapter.notifyDataSetChanged();
		
		listView.setOnRefreshListener(new SearchMoreRefreshListener(this));
		listView.setOnScrollListener(new SearchMoreScrollListener(this));
		terminalAdapter.setFooterClickListener(new TopSearchMoreTerminalClick(this));
		return headView;
	}
	
	
	
	

	/**
	 * Account counterpart. It reads the account count and installs the account refresh,
	 * scroll-load and footer listeners.
	 */
	public View buildAccountHeader(JsonTopFuzzySearchs searchResult)
	{
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		
		
		imageCat.setImageResource(R.drawable.account);
		
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.search_account));
		
		countText.setText(searchResult.account.count + LabelUtils.getLabelFromApp(R.string.result));
		
		accountAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new TopSearchMoreAccountRefresh(this));
		listView.setOnScrollListener(new TopSearchMoreAccountScrollLoad(this));
		accountAdapter.setFooterClickListener(new TopSearchMoreAccountClick(this));
		return headView;
	}

	/**
	 * Opportunity counterpart. It reads the opportunity count and installs the opportunity
	 * refresh, scroll-load and footer listeners.
	 */
	View buildOpportunityHeader(JsonTopFuzzySearchs searchResult)
	{
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		imageCat.setImageResource(R.drawable.opportunity);
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_opportunity));
		countText.setText(searchResult.opportunity.count + LabelUtils.getLabelFromApp(R.string.result));
		listView.setOnRefreshListener(new TopSearchMoreOpportunityRefresh(this));
		listView.setOnScrollListener(new TopSearchMoreOpportunityScrollLoad(this));
		opportunityAdapter.setFooterClickListener(new TopSearchMoreOpportunityClick(this));
		return headView;
	}

	/**
	 * Lead counterpart. It reads the lead count and installs the lead refresh, scroll-load and
	 * footer listeners.
	 */
	View buildLeadHeader(JsonTopFuzzySearchs searchResult)
	{
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		imageCat.setImageResource(R.drawable.lead);
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_lead));
		countText.setText(searchResult.lead.count + LabelUtils.getLabelFromApp(R.string.result));
		
		listView.setOnRefreshListener(new TopSearchMoreLeadRefresh(this));
		listView.setOnScrollListener(new TopSearchMoreLeadScrollLoad(this));
		leadAdapter.setFooterClickListener(new TopSearchMoreLeadClick(this));
		return headView;
	}

	/**
	 * Contact counterpart. It reads the contact count and installs the contact refresh,
	 * scroll-load and footer listeners.
	 */
	View buildContactHeader(JsonTopFuzzySearchs searchResult)
	{
		ImageView imageCat = (ImageView) headView.findViewById(R.id.imageView);
		TextView categoryNameText = (TextView) headView.findViewById(R.id.textView);
		TextView countText = (TextView) headView.findViewById(R.id.textView2);
		imageCat.setImageResource(R.drawable.contact);
		categoryNameText.setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_contact));
		countText.setText(searchResult.contact.count + LabelUtils.getLabelFromApp(R.string.result));
		
		listView.setOnRefreshListener(new TopSearchMoreContactRefresh(this));
		listView.setOnScrollListener(new TopSearchMoreContactScrollLoad(this));
		contactAdapter.setFooterClickListener(new TopSearchMoreContactClick(this));
		return headView;
	}



}
