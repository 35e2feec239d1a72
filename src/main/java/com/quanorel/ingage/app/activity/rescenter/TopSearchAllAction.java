/*
 * Runs one search across several kinds of records for the key passed in the launching intent, and
 * shows the reply as sections for accounts, contacts, opportunities, leads, agents and terminals.
 * onCreate reads the key and two mode flags, starts the request through requestSearchData, then
 * looks up the header and section views; the reply goes to a SearchAllResultCallback built over
 * this activity. Each bind*Results method fills one section by adding one row per list item, built
 * by the matching build*ItemView method from a shared inner layout with a name line and three
 * label/value lines, and passed through hideEmptyLines. The two flags pick both the request URL
 * and how agent and terminal rows are drawn. A section whose count is three or more shows a "more"
 * row, and onClick opens TopSearchMoreResult for that section with the same key.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgent;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgentListItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminalListItem;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityAccounts;
import com.quanorel.ingage.app.JsonElement.JsonTopAccount;
import com.quanorel.ingage.app.JsonElement.JsonTopAccountListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopContact;
import com.quanorel.ingage.app.JsonElement.JsonTopContactListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.JsonElement.JsonTopLead;
import com.quanorel.ingage.app.JsonElement.JsonTopLeadListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonTopOpportunityListItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens only for clicks on the per-section "more" rows; item rows get their own listener objects
 * in the build methods.
 */
public class TopSearchAllAction extends AsyncBaseActivity implements View.OnClickListener{
	public View headerView, loadingView;
	public ImageView backButton;
	public TextView titleView;
	/**
	 * Looked up in onCreate; bindOpportunityResults, bindLeadResults and bindContactResults
	 * declare locals with the same names for their inner row containers, so these fields keep the
	 * outer section layouts.
	 */
	public LinearLayout accountLayout,leadLayout, agentLayout, terminalLayout, noResultLayout, detailLayout;
	public LinearLayout contactLayout, opportunityLayout;
	/**
	 * The item* views and detailLayout are reassigned by every build*ItemView call, so after a
	 * build they point at the views of the last row built and carry no per-row state.
	 */
	public TextView noResultsText, itemNameView, itemValue1View, itemValue2View, itemValue3View;
	/**
	 * accountResultText is set in onCreate and read in bindAccountResults; the agent and terminal
	 * result texts are only set when their bind methods run.
	 */
	public TextView itemValue1NameView,itemValue2NameView,itemValue3NameView, accountResultText, agentResultText, terminalResultText;
	/**
	 * Search text taken from the "type" extra: it is the "key" request parameter, the header
	 * title, and the "key" extra passed on to TopSearchMoreResult.
	 */
	public String searchType;
	/**
	 * Filled lazily by the first opportunity row from JsonMenuPermission and then reused for all
	 * later rows.
	 */
	public String  currencyUnit;
	/**
	 * When true, the request goes to the account search URL and agent and terminal rows show only
	 * the created-time line; searchInventory is checked first, so it wins when both are set.
	 */
	boolean searchAccount = false;
	/**
	 * When true, the request gets searchType=office and agent and terminal rows show product
	 * number, amount and last update time.
	 */
	boolean searchInventory = false;
	/**
	 * Rebuilt on each requestSearchData call from the two flags.
	 */
	Url searchUrl;

	/**
	 * Flags must be read before requestSearchData, which uses them to build the URL; the request
	 * starts before the section views are looked up, so reply handling that uses fields such as
	 * accountResultText relies on running after this method returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_fuzzy_search_item);

		// May be null if the extra is absent; it is then used as the title and key as it is.
		searchType = getIntent().getStringExtra("type");
		searchAccount = getIntent().getBooleanExtra("fmcg_search_account", false);
		searchInventory = getIntent().getBooleanExtra("fmcg_search_inventory", false);
		requestSearchData();
		headerView = findViewById(R.id.header);
		backButton = (ImageView) headerView.findViewById(R.id.back);
		titleView = (TextView) headerView.findViewById(R.id.title);
		// The header shows the raw search text.
		titleView.setText(searchType);

		accountLayout = (LinearLayout) findViewById(R.id.linearLayout_account);
		contactLayout = (LinearLayout) findViewById(R.id.linearLayout_contact);
		opportunityLayout = (LinearLayout) findViewById(R.id.linearLayout_opportunity);
		leadLayout = (LinearLayout) findViewById(R.id.linearLayout_lead);
		agentLayout = (LinearLayout) findViewById(R.id.linearLayout_agent);
		terminalLayout = (LinearLayout) findViewById(R.id.linearLayout_terminal);
		noResultLayout = (LinearLayout) findViewById(R.id.no_result);
		noResultsText = (TextView) findViewById(R.id.textView_no_results);
		// Only the account count text is cached here; the other sections find their count views
		// when they are bound.
		accountResultText = (TextView) findViewById(R.id.textView_result_account);
		loadingView = findViewById(R.id.list_loading);
		// Starts the inherited loading animation on the get_more view as soon as the screen is
		// built.
		findViewById(R.id.get_more).startAnimation(getLoadingAnimation());
	}

	/**
	 * Builds the search URL from the flags and search text and starts it asynchronously; nothing
	 * is returned, and the reply is handled by SearchAllResultCallback.
	 */
	public void requestSearchData(){
		// Default endpoint searches all record kinds.
		searchUrl = new Url("/mobile/search/all.action");
		if(searchAccount){
			// Account mode replaces the default URL entirely, so the inventory parameter below is
			// added to whichever URL was chosen.
			searchUrl = new Url("/mobile/fmcg-account/search.action");
		}
		if(searchInventory){
			// Applied after the URL choice, so inventory mode can be combined with either
			// endpoint.
			searchUrl.put("searchType", "office");
		}
		// The search text is always sent under "key".
		searchUrl.put("key", searchType);
		// The reply is parsed into JsonTopFuzzySearchs, the type every bind*Results method reads.
		ResponseHandler<JsonTopFuzzySearchs> handler = new ResponseHandler<JsonTopFuzzySearchs>(
				JsonTopFuzzySearchs.class);
		// Authenticates with the token of the user stored in UserPrefs.
		Request request = new Request(searchUrl, handler, UserPrefs.loadUser()
				.getToken(), 0);
		// The callback is given this activity for both of its arguments.
		startAsync(-1, new IpcResultTask(request),
				new SearchAllResultCallback(this, this));
	}
	/**
	 * Hides the label lines of a row that no field of the reply filled, so a row holds only the lines it shows.
	 */
	static View hideEmptyLines(View row) {
		// Only the three label views are checked, so a line whose label was set but whose value
		// stayed empty is still shown.
		for (int label : new int[] {R.id.textView2, R.id.textView4, R.id.textView7}) {
			TextView labelView = (TextView) row.findViewById(label);
			if (TextUtils.isEmpty(labelView.getText())) {
				((View) labelView.getParent()).setVisibility(View.GONE);
			}
		}
		return row;
	}
	/**
	 * Fills the agent section: header label, result count, one row per list item, and the "more"
	 * row; package-private so other classes in this package can call it.
	 */
	void bindAgentResults(JsonTopFuzzySearchs result, JsonTopAgent agentResult){
			((TextView) findViewById(R.id.textView_powers_agent)).setText(LabelUtils.getTemplateString(this, R.string.agent));
			agentResultText = (TextView) findViewById(R.id.textView_result_agnet);
			// The count text is the server total, which can differ from the number of rows added
			// below.
			agentResultText.setText(result.agent.count+LabelUtils.getLabelFromApp(R.string.result));
			LinearLayout layout1= (LinearLayout) findViewById(R.id.linearLayout1_inner_agent);
			RelativeLayout moreLayout = (RelativeLayout)findViewById(R.id.relativelayout_more_agent);
			// Every agent row is built against the same shared agentResult.items list of field
			// descriptors.
			for (int i = 0; i < agentResult.list.size(); i++) {
				layout1.addView(buildAgentItemView(result,agentResult.list.get(i), agentResult.items));
			}
			// The "more" text shows count minus two, e.g. a count of 5 reads as seek_other + 3 +
			// result; below 3 the row is hidden.
			if(result.agent.count >= 3){
				moreLayout.setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.textView_more_agent)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.agent.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
			}else{
				moreLayout.setVisibility(View.GONE);
			}
			// Set even when the row is hidden, so it only fires once the row becomes visible.
			moreLayout.setOnClickListener(this);
		}
	/**
	 * Inflates one agent row; the fields shown depend on the mode flags and, outside those modes,
	 * on item.canView; the click listener chosen matches the branch taken.
	 */
	public View buildAgentItemView(JsonTopFuzzySearchs result,JsonTopAgentListItem item,  ArrayList<JsonItemValue> itemValueList) {
		View view = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);
		LinearLayout innerLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1_inner);
		// Row name line, filled the same way in every mode.
		itemNameView = (TextView) view.findViewById(R.id.textView1);
		itemNameView.setText(item.accountName);
		LinearLayout innerLayout2 =(LinearLayout) view.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) view.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) view.findViewById(R.id.textView2_name); 
		// Detail block that the canView branches show or hide; the other two modes leave it as
		// inflated.
		detailLayout = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) view.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) view.findViewById(R.id.textView4_name); 
		itemValue3View = (TextView) view.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) view.findViewById(R.id.textView7_name); 
		// Inventory mode uses fixed labels and the item's own totals instead of the reply's field
		// descriptors.
		if(searchInventory){
			itemValue1View.setText(LabelUtils.getLabelFromApp(R.string.product_number));
			itemValue1NameView.setText(item.sumProductNumber);
			itemValue2View.setText(LabelUtils.getLabelFromApp(R.string.screen_money)); 
			itemValue2NameView.setText(item.sumAmountTotal);
			itemValue3View.setText(LabelUtils.getLabelFromApp(R.string.search_result_time_show_inventory));
			// The last update time is formatted by DateTimeFormatter rather than
			// ItemValueFormatter.
			itemValue3NameView.setText(DateTimeFormatter.formatDateTime(item.maxUpdatedAt));  
			// Inventory rows open through AgentInventoryClickListener.
			innerLayout1.setOnClickListener(new AgentInventoryClickListener(this, item)); 
		}else if(searchAccount){
			itemValue1View.setVisibility(View.GONE);
			itemValue1NameView.setVisibility(View.GONE);
			itemValue2View.setVisibility(View.GONE);
			itemValue2NameView.setVisibility(View.GONE);
			itemValue3View.setVisibility(View.VISIBLE);
			itemValue3NameView.setVisibility(View.VISIBLE);
			// Scans the descriptors for the "createdAt" entry; with no such entry the third line
			// keeps its inflated text and may be collapsed by hideEmptyLines.
			for(int i=0;i<itemValueList.size();i++){
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);	
					// The descriptor is shared by all rows of the section, so its value must be
					// set from this item right before formatting, or it would show the previous
					// row's time.
					itemValueList.get(i).setItemValue(""+ item.createdAt); 
					// Formats twice, once to test and once to display; an empty result shows the
					// no_content label instead.
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
			// Account-mode rows open through AgentEnabledClickListener.
			innerLayout1.setOnClickListener(new AgentEnabledClickListener(this, item));
		}else{
			// Default mode: visible rows show level, owner and created time; rows the user cannot
			// view show a no-access block with owner and created time.
			LinearLayout layout_no_power_look = (LinearLayout)view.findViewById(R.id.linearLayout_no_power_look);
			// canView comes from the reply per item.
			if(item.canView){
				layout_no_power_look.setVisibility(View.GONE);
				detailLayout.setVisibility(View.VISIBLE);
				// The fields land in fixed lines by descriptor name, not by list order, so
				// reordering the descriptors does not move them.
				for(int i=0;i<itemValueList.size();i++){
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("level")){
						// Level is set on the shared descriptor first so the formatter renders it;
						// an empty level shows no_content.
						itemValueList.get(i).setItemValue(item.level);
						itemValue1View.setText("" + itemValueList.get(i).itemName);
						if(!TextUtils.isEmpty(item.level)){
							itemValue1NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
						// userHashMap is keyed by the owner id as a string, hence the "" +
						// conversion; a missing user or empty name shows no_content.
						JsonUser u = result.userHashMap.get("" + item.ownerId);
						itemValue2View.setText(itemValueList.get(i).itemName);
						if(u !=null && !TextUtils.isEmpty(u.name)){
							itemValue2NameView.setText(u.name);	
						}else{
							itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
						itemValue3View.setText(itemValueList.get(i).itemName);	
						// createdAt is written into the shared descriptor as a string before
						// formatting, as in account mode.
						itemValueList.get(i).setItemValue(""+ item.createdAt);
						if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
							itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}else{
				// Without view rights the detail block is hidden and the no-access block shown;
				// owner moves to the first line and level is not shown.
				detailLayout.setVisibility(View.GONE);
				layout_no_power_look.setVisibility(View.VISIBLE);
				// Same name-based matching as the visible branch, limited to ownerId and
				// createdAt.
				for (int i = 0; i < itemValueList.size(); i++) {
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
						JsonUser u = result.userHashMap.get("" + item.ownerId);
						itemValue1View.setText(itemValueList.get(i).itemName);
						if(u != null && !TextUtils.isEmpty(u.name)){
							itemValue1NameView.setText(u.name);	
						}else{
							itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
						itemValue3View.setText(itemValueList.get(i).itemName);
						itemValueList.get(i).setItemValue(""+ item.createdAt);	
						if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
							itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}
			// Default-mode rows open through AgentRowClickListener.
			innerLayout1.setOnClickListener(new AgentRowClickListener(this,item ));
		}
		// Collapses any line whose label was never filled, e.g. when the descriptors lack "level".
		return hideEmptyLines(view);
	}
	/**
	 * Fills the terminal section the same way as bindAgentResults, with the terminal views and
	 * reply data.
	 */
	void bindTerminalResults(JsonTopFuzzySearchs result, JsonTopTerminal terminalResult) {
		((TextView) findViewById(R.id.textView_powers_terminal)).setText(LabelUtils.getTemplateString(this, R.string.terminal));
		terminalResultText = (TextView) findViewById(R.id.textView_result_terminal);
		terminalResultText.setText(result.terminal.count + LabelUtils.getLabelFromApp(R.string.result));
		LinearLayout layout_one_result = (LinearLayout) findViewById(R.id.linearLayout1_inner_terminal);
		RelativeLayout layout_more = (RelativeLayout) findViewById(R.id.relativelayout_more_terminal);
		// Every terminal row is built against the same shared terminalResult.items descriptors.
		for (int i = 0; i < terminalResult.list.size(); i++) {
			View view = buildTerminalItemView(result, terminalResult.list.get(i), terminalResult.items);
			layout_one_result.addView(view);
		}
		// With a count of 4 the "more" row reads seek_other + 2 + result; counts below 3 hide it.
		if(result.terminal.count >= 3){
			layout_more.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView_more_terminal)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.terminal.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
		}else{
			layout_more.setVisibility(View.GONE);
		}
		layout_more.setOnClickListener(this);
	}

	/**
	 * Same branching as buildAgentItemView, using terminal listeners; the no-access block is
	 * looked up before branching.
	 */
	public View buildTerminalItemView(JsonTopFuzzySearchs result,JsonTopTerminalListItem item, ArrayList<JsonItemValue> itemValueList) {
		View view = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);


		LinearLayout innerLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1_inner);
		itemNameView = (TextView) view.findViewById(R.id.textView1);
		itemNameView.setText(item.accountName);
		LinearLayout innerLayout2 =(LinearLayout) view.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) view.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) view.findViewById(R.id.textView2_name); 
		detailLayout = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) view.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) view.findViewById(R.id.textView4_name); 
		itemValue3View = (TextView) view.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) view.findViewById(R.id.textView7_name); 
		LinearLayout  layout_no_power_look = (LinearLayout) view.findViewById(R.id.linearLayout_no_power_look);
		// Inventory mode takes precedence over account mode, matching the check order in
		// buildAgentItemView.
		if(searchInventory){
			itemValue1View.setText(LabelUtils.getLabelFromApp(R.string.product_number));
			itemValue1NameView.setText(item.sumProductNumber);
			itemValue2View.setText(LabelUtils.getLabelFromApp(R.string.screen_money)); 
			itemValue2NameView.setText(item.sumAmountTotal);
			itemValue3View.setText(LabelUtils.getLabelFromApp(R.string.search_result_time_show_inventory));
			itemValue3NameView.setText(DateTimeFormatter.formatDateTime(item.maxUpdatedAt));  
			// Inventory rows open through TerminalInventoryClickListener.
			innerLayout1.setOnClickListener(new TerminalInventoryClickListener(this, item)); 
		}else if(searchAccount){
			// Account mode keeps only the created-time line visible.
			itemValue1View.setVisibility(View.GONE);
			itemValue1NameView.setVisibility(View.GONE);
			itemValue2View.setVisibility(View.GONE);
			itemValue2NameView.setVisibility(View.GONE);
			itemValue3View.setVisibility(View.VISIBLE);
			itemValue3NameView.setVisibility(View.VISIBLE);
			for(int i=0;i<itemValueList.size();i++){
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);	
					// The shared createdAt descriptor is overwritten with this item's value before
					// it is formatted.
					itemValueList.get(i).setItemValue(""+ item.createdAt); 
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
			// Account-mode rows open through TerminalEnabledClickListener.
			innerLayout1.setOnClickListener(new TerminalEnabledClickListener(this, item));
		}else{
			// Default mode: fields shown depend on item.canView, as for agent rows.
			if(item.canView){
				layout_no_power_look.setVisibility(View.GONE);
				detailLayout.setVisibility(View.VISIBLE);
				for(int i=0;i<itemValueList.size();i++){
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("level")){
						// Level must be set on the shared descriptor before formatting; an empty
						// level shows no_content.
						itemValueList.get(i).setItemValue(item.level);
						itemValue1View.setText(itemValueList.get(i).itemName +"");
						if(!TextUtils.isEmpty(item.level)){
							itemValue1NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
						// Owner names are looked up by the string form of ownerId; a missing entry
						// shows no_content.
						JsonUser u = result.userHashMap.get("" + item.ownerId);
						itemValue2View.setText(itemValueList.get(i).itemName);
						if(u !=null && !TextUtils.isEmpty(u.name)){
							itemValue2NameView.setText(u.name);	
						}else{
							itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
						itemValue3View.setText(itemValueList.get(i).itemName);
						itemValueList.get(i).setItemValue(""+ item.createdAt);	
						if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
							itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}else{
				// Rows without view rights show owner on the first line and created time on the
				// third.
				detailLayout.setVisibility(View.GONE);
				layout_no_power_look.setVisibility(View.VISIBLE);
				for (int i = 0; i < itemValueList.size(); i++) {
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
						JsonUser u = result.userHashMap.get("" + item.ownerId);
						itemValue1View.setText(itemValueList.get(i).itemName);
						if(u != null && !TextUtils.isEmpty(u.name)){
							itemValue1NameView.setText(u.name);	
						}else{
							itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
						itemValue3View.setText(itemValueList.get(i).itemName);
						itemValueList.get(i).setItemValue(""+ item.createdAt);	
						if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
							itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}
			// Default-mode rows open through TerminalRowClickListener.
			innerLayout1.setOnClickListener(new TerminalRowClickListener(this,item ));
		}
		return hideEmptyLines(view);

	}

	/**
	 * Fills the account section; it reads accountResultText, so onCreate must have run first.
	 */
	void bindAccountResults(JsonTopFuzzySearchs result, JsonTopAccount accountResult) {
		((TextView) findViewById(R.id.textView_powers_account)).setText(LabelUtils.getTemplateString(this, R.string.search_account));
		LinearLayout innerAccountLayout = (LinearLayout) findViewById(R.id.linearLayout1_inner_account);
		RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.relativelayout_more_account);
		// Shows the server total, not the number of rows added.
		accountResultText.setText(result.account.count+LabelUtils.getLabelFromApp(R.string.result));
		// Rows come from list_item and share the itemsValues descriptor list.
		for (int i = 0; i < accountResult.list_item.size(); i++) {
			View view = buildAccountItemView(result,accountResult.list_item.get(i), accountResult.itemsValues);
			innerAccountLayout.addView(view);
		}


		// The "more" row appears from a count of 3; e.g. 3 reads as seek_other + 1 + result.
		if(result.account.count >= 3){
			moreLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.textView_more_account)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.account.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
		}else{
			moreLayout.setVisibility(View.GONE);
		}
		moreLayout.setOnClickListener(this);
	}

	/**
	 * Builds one account row; unlike agent and terminal rows it ignores the mode flags and only
	 * branches on canView.
	 */
	public View buildAccountItemView(JsonTopFuzzySearchs result,JsonTopAccountListItem item,  ArrayList<JsonItemValue> itemValueList) {
		View accountView = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);

		//第一行
		LinearLayout innerLayout1 = (LinearLayout) accountView.findViewById(R.id.linearLayout1_inner);
		itemNameView = (TextView) accountView.findViewById(R.id.textView1);
		itemNameView.setText(item.accountName);
		//第二行
		LinearLayout innerLayout2 =(LinearLayout) accountView.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) accountView.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) accountView.findViewById(R.id.textView2_name); 
		detailLayout = (LinearLayout) accountView.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) accountView.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) accountView.findViewById(R.id.textView4_name); 
		itemValue3View = (TextView) accountView.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) accountView.findViewById(R.id.textView7_name); 
		LinearLayout layout_no_power_look = (LinearLayout) accountView.findViewById(R.id.linearLayout_no_power_look);
		// Visible rows show level, owner and created time, each placed by descriptor name.
		if(item.canView){
			layout_no_power_look.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			// Tracks whether a "level" descriptor exists; only that decides whether the second-row
			// container stays visible.
			boolean isSetValues = false;
			for(int i=0;i<itemValueList.size();i++){
					if(itemValueList.get(i).getEntryPropertyNameOnly().equals("level")){
						isSetValues = true;
						// Level is written into the shared descriptor so ItemValueFormatter can
						// render it; an empty level shows no_content.
						itemValueList.get(i).setItemValue(item.level);
						String namelevel = itemValueList.get(i).itemName;
						itemValue1View.setText(namelevel +"");
						if(!TextUtils.isEmpty(item.level)){
							itemValue1NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
						}else{
							itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					// Owner names come from userHashMap keyed by the string form of ownerId.
					JsonUser u = result.userHashMap.get("" + item.ownerId);
					itemValue2View.setText(itemValueList.get(i).itemName);
					if(u !=null && !TextUtils.isEmpty(u.name)){
						itemValue2NameView.setText(u.name);	
					}else{
						itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);
					// Overwrites the shared createdAt descriptor with this row's value before
					// formatting, since all rows reuse it.
					itemValueList.get(i).setItemValue(""+ item.createdAt);	
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
			// Without a "level" descriptor the whole second-row container is hidden, regardless of
			// the other fields.
			if(isSetValues ==true){
				innerLayout2.setVisibility(View.VISIBLE);
			}else{
				innerLayout2.setVisibility(View.GONE);
			}
		}else{
			// Rows without view rights show owner on the first line and created time on the third.
			detailLayout.setVisibility(View.GONE);
			layout_no_power_look.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					JsonUser u = result.userHashMap.get("" + item.ownerId);
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(u != null && !TextUtils.isEmpty(u.name)){
						itemValue1NameView.setText(u.name);	
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);
					itemValueList.get(i).setItemValue(""+ item.createdAt);	
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
		}

		// The click listener is the same for both branches.
		innerLayout1.setOnClickListener(new AccountItemClickListener(this, item));
		// Still collapses lines whose labels stayed empty after the branch above.
		return hideEmptyLines(accountView);

	}
	/**
	 * Fills the opportunity section; the count text is set directly from result.opportunity.count.
	 */
	void bindOpportunityResults(JsonTopFuzzySearchs result, JsonTopOpportunity opportunityResult) {
		((TextView) findViewById(R.id.textView_powers_opportunity)).setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_opportunity));
		((TextView) findViewById(R.id.textView_result_opportunity)).setText(result.opportunity.count + LabelUtils.getLabelFromApp(R.string.result));
		LinearLayout opportunityLayout = (LinearLayout) findViewById(R.id.linearLayout1_inner_opportunity);
		RelativeLayout opportunityMoreLayout = (RelativeLayout) findViewById(R.id.relativeLayout_more_opportunity);
		// Each row also gets opportunityResult, which holds the account name map the rows need.
		for(int i=0;i<opportunityResult.list_item.size();i++){
			View view = buildOpportunityItemView(result,opportunityResult.list_item.get(i), opportunityResult.itemsValues,opportunityResult);
			opportunityLayout.addView(view);
		}
		// Counts of 3 or more show the "more" row with count minus two, e.g. 6 reads as seek_other
		// + 4 + result.
		if(result.opportunity.count >= 3){
			opportunityMoreLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.textView_more_opportunity)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.opportunity.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
		}else{
			opportunityMoreLayout.setVisibility(View.GONE);
		}
		opportunityMoreLayout.setOnClickListener(this);
	}
	/**
	 * Builds one opportunity row: visible rows show account, money and owner, others show owner
	 * and created time.
	 */
	private View buildOpportunityItemView(JsonTopFuzzySearchs result,JsonTopOpportunityListItem item,ArrayList<JsonItemValue> itemValueList,JsonTopOpportunity opportunityResult) {
		View itemView = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);
		//第一行
		LinearLayout innerLayout1 = (LinearLayout) itemView.findViewById(R.id.linearLayout1_inner);
		itemNameView = (TextView) itemView.findViewById(R.id.textView1);
		itemNameView.setText(item.opportunityName);
		//第二行
		LinearLayout innerLayout2 =(LinearLayout) itemView.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) itemView.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) itemView.findViewById(R.id.textView2_name); 
		detailLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) itemView.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) itemView.findViewById(R.id.textView4_name); 
		LinearLayout innerLayout3 =(LinearLayout) itemView.findViewById(R.id.linearLayout7_inner);
		itemValue3View = (TextView) itemView.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) itemView.findViewById(R.id.textView7_name); 
		LinearLayout layout_no_power_look = (LinearLayout) itemView.findViewById(R.id.linearLayout_no_power_look);
		// The currency unit is fetched once and cached in the field for later rows.
		if(TextUtils.isEmpty(currencyUnit)){
			currencyUnit= JsonMenuPermission.currencyUnit();
		}
		if(item.canView){
			layout_no_power_look.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("accountId")){
					// Account names come from the section's own opportunityoccounts map, keyed by
					// the string form of accountId.
					JsonOpportunityAccounts accounts = opportunityResult.opportunityoccounts.get(""+item.accountId);
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(accounts !=null && !TextUtils.isEmpty(accounts.name)){
						itemValue1NameView.setText(accounts.name);
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("money")){
					// Money is turned into a string on the shared descriptor before formatting.
					itemValueList.get(i).setItemValue(""+item.money);	
					itemValue2View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						// The currency unit is appended after the formatted amount; an empty
						// format shows no_content without a unit.
						itemValue2NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)) + currencyUnit);
					}else{
						itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}

				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					JsonUser u = result.userHashMap.get("" + item.ownerId);
					// Owner goes on the third line here, unlike agent, terminal and account rows.
					itemValue3View.setText(itemValueList.get(i).itemName);
					if(u !=null && !TextUtils.isEmpty(u.name)){
						itemValue3NameView.setText(u.name);	
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}

			}
		}else{
			// Rows without view rights hide the detail block and show owner on the first line and
			// created time on the third.
			detailLayout.setVisibility(View.GONE);
			layout_no_power_look.setVisibility(View.VISIBLE);

			for (int i = 0; i < itemValueList.size(); i++) {
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					JsonUser u = result.userHashMap.get("" + item.ownerId);
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(u != null && !TextUtils.isEmpty(u.name)){
						itemValue1NameView.setText(u.name);	
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);
					itemValueList.get(i).setItemValue(""+ item.createdAt);	
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
		}
		// Both branches open the item through OpportunityItemClickListener.
		innerLayout1.setOnClickListener(new OpportunityItemClickListener(this, item));
		return hideEmptyLines(itemView);
	}
   /**
    * Fills the lead section with header, count, rows and the "more" row.
    */
   void bindLeadResults(JsonTopFuzzySearchs result, JsonTopLead leadResult) {
	    ((TextView) findViewById(R.id.textView_powers_lead)).setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_lead));
	    ((TextView) findViewById(R.id.textView_result_lead)).setText(result.lead.count+LabelUtils.getLabelFromApp(R.string.result));
		LinearLayout leadLayout = (LinearLayout) findViewById(R.id.linearLayout1_inner_lead); 
		RelativeLayout leadMoreLayout = (RelativeLayout) findViewById(R.id.relativeLayout_more_lead);
		// Rows share leadResult.itemsValues as their descriptor list.
		for(int i=0;i<leadResult.list_item.size();i++){
			View leadView = buildLeadItemView(result, leadResult.list_item.get(i), leadResult.itemsValues); 
			leadLayout.addView(leadView);
		}
		// The "more" row shows for counts of 3 or more, e.g. 3 reads as seek_other + 1 + result.
		if(result.lead.count >= 3){
			leadMoreLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.textView_more_lead)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.lead.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
		}else{
			leadMoreLayout.setVisibility(View.GONE);
		}
		leadMoreLayout.setOnClickListener(this);
   }
   /**
    * Builds one lead row: visible rows show company, post and owner, others show company and
    * owner.
    */
   private View buildLeadItemView(JsonTopFuzzySearchs result,JsonTopLeadListItem item,ArrayList<JsonItemValue> itemValueList) {
		View leadItemView = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);
		LinearLayout innerLayout1 = (LinearLayout) leadItemView.findViewById(R.id.linearLayout1_inner);
		itemNameView = (TextView) leadItemView.findViewById(R.id.textView1);
		itemNameView.setText(item.name);
		//第二行
		LinearLayout innerLayout2 =(LinearLayout) leadItemView.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) leadItemView.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) leadItemView.findViewById(R.id.textView2_name); 
		detailLayout = (LinearLayout) leadItemView.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) leadItemView.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) leadItemView.findViewById(R.id.textView4_name); 
		LinearLayout innerLayout3 =(LinearLayout) leadItemView.findViewById(R.id.linearLayout7_inner);
		itemValue3View = (TextView) leadItemView.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) leadItemView.findViewById(R.id.textView7_name); 
		LinearLayout layout_no_power_look = (LinearLayout) leadItemView.findViewById(R.id.linearLayout_no_power_look);
		if(item.canView){
			layout_no_power_look.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {

				// Company name is shown from the item directly, without ItemValueFormatter.
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("companyName")){
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(item.companyName)){
						itemValue1NameView.setText(item.companyName);
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("post")){
					// Post is set on the shared descriptor before formatting; an empty post shows
					// no_content.
					itemValueList.get(i).setItemValue(item.post);	
					itemValue2View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(item.post)){
						itemValue2NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}

				}

				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					JsonUser u = result.userHashMap.get(item.ownerId);
					itemValue3View.setText(itemValueList.get(i).itemName);
					if(u !=null && !TextUtils.isEmpty(u.name)){
						itemValue3NameView.setText(u.name);	
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}

			}
		}else{
			// Rows without view rights keep the company and owner lines and skip post.
			detailLayout.setVisibility(View.GONE);
			layout_no_power_look.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {

				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("companyName")){
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(item.companyName)){
						itemValue1NameView.setText(item.companyName);
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
					
				}

				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("ownerId")){
					JsonUser u = result.userHashMap.get("" + item.ownerId);
					itemValue3View.setText(itemValueList.get(i).itemName);
					if(u != null && !TextUtils.isEmpty(u.name)){
						itemValue3NameView.setText(u.name);	
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
		}
		// The click listener is the same for both branches.
		innerLayout1.setOnClickListener(new LeadItemClickListener(this, item));
		return hideEmptyLines(leadItemView);
   }
	/**
	 * Fills the contact section; contact rows do not use the owner map, so only the section result
	 * is passed down.
	 */
	void bindContactResults(JsonTopFuzzySearchs result, JsonTopContact contactResult) {
		((TextView) findViewById(R.id.textView_powers_contact)).setText(LabelUtils.getTemplateString(this, R.string.top_search_more_result_contact));
	   ((TextView) findViewById(R.id.textView_result_contact)).setText(result.contact.count+LabelUtils.getLabelFromApp(R.string.result));
	   LinearLayout contactLayout = (LinearLayout) findViewById(R.id.linearLayout1_inner_contact); 
	   RelativeLayout contactMoreLayout = (RelativeLayout) findViewById(R.id.relativeLayout_more_contact); 
	   for(int i=0;i<contactResult.list_item.size();i++){
		   // Each row gets the contact section, whose aontactaccounts map supplies account names.
		   View v = buildContactItemView(contactResult.list_item.get(i),contactResult.itemsValues,contactResult); 
		   contactLayout.addView(v);
	   }

		// From a count of 3 the "more" row appears; e.g. 7 reads as seek_other + 5 + result.
		if(result.contact.count >= 3){
			contactMoreLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.textView_more_contact)).setText(LabelUtils.getLabelFromApp(R.string.seek_other) + Integer.valueOf(result.contact.count - 2) + LabelUtils.getLabelFromApp(R.string.result));
		}else{
			contactMoreLayout.setVisibility(View.GONE);
		}
		contactMoreLayout.setOnClickListener(this);
	}

	/**
	 * Builds one contact row: visible rows show account, post and mobile, others show account and
	 * created time.
	 */
	private View buildContactItemView(JsonTopContactListItem item, ArrayList<JsonItemValue> itemValueList,JsonTopContact contactResult) {
		View contactItemView = View.inflate(this, R.layout.top_fuzzy_search_inner_item, null);
		LinearLayout innerLayout1 = (LinearLayout) contactItemView.findViewById(R.id.linearLayout1_inner);
		itemNameView = (TextView) contactItemView.findViewById(R.id.textView1);
		itemNameView.setText(item.contactName);
		LinearLayout innerLayout2 =(LinearLayout) contactItemView.findViewById(R.id.linearLayout2_inner);
		itemValue1View = (TextView) contactItemView.findViewById(R.id.textView2);
		itemValue1NameView = (TextView) contactItemView.findViewById(R.id.textView2_name); 
		detailLayout = (LinearLayout) contactItemView.findViewById(R.id.linearLayout4_inner);
		itemValue2View = (TextView) contactItemView.findViewById(R.id.textView4);
		itemValue2NameView = (TextView) contactItemView.findViewById(R.id.textView4_name); 
		LinearLayout innerLayout3 =(LinearLayout) contactItemView.findViewById(R.id.linearLayout7_inner);
		itemValue3View = (TextView) contactItemView.findViewById(R.id.textView7);
		itemValue3NameView = (TextView) contactItemView.findViewById(R.id.textView7_name); 
		LinearLayout layout_no_power_look = (LinearLayout) contactItemView.findViewById(R.id.linearLayout_no_power_look);
		if(item.canView){
			layout_no_power_look.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("accountId")){
					// Looks up the account name with item.accountId as the key; a missing entry or
					// empty name shows no_content.
					JsonOpportunityAccounts accounts = contactResult.aontactaccounts.get(item.accountId);
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(accounts !=null && !TextUtils.isEmpty(accounts.name)){
						itemValue1NameView.setText(accounts.name);	
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}

				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("post")){
					itemValueList.get(i).setItemValue(item.post);	
					itemValue2View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(item.post)){
						itemValue2NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue2NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}

				}
				// Mobile is shown as it is, without formatting.
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("mobile")){
					itemValue3View.setText(itemValueList.get(i).itemName);
					if(!TextUtils.isEmpty(item.mobile)){
						itemValue3NameView.setText(item.mobile);
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}
			}
		}else{
			// Rows without view rights keep the account line and replace post and mobile with
			// created time.
			detailLayout.setVisibility(View.GONE);
			layout_no_power_look.setVisibility(View.VISIBLE);
			for (int i = 0; i < itemValueList.size(); i++) {
				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("accountId")){
					JsonOpportunityAccounts accounts = contactResult.aontactaccounts.get(item.accountId);
					itemValue1View.setText(itemValueList.get(i).itemName);
					if(accounts !=null && !TextUtils.isEmpty(accounts.name)){
						itemValue1NameView.setText(accounts.name);	
					}else{
						itemValue1NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}

				if(itemValueList.get(i).getEntryPropertyNameOnly().equals("createdAt")){
					itemValue3View.setText(itemValueList.get(i).itemName);
					// The shared createdAt descriptor is overwritten with this contact's value
					// before formatting.
					itemValueList.get(i).setItemValue(""+ item.createdAt);	
					if(!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(itemValueList.get(i)))){
						itemValue3NameView.setText(ItemValueFormatter.formatItemValue(itemValueList.get(i)));
					}else{
						itemValue3NameView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
					}
				}


			}
		}
		// Both branches open the item through ContactItemClickListener.
		innerLayout1.setOnClickListener(new ContactItemClickListener(this, item));
		return hideEmptyLines(contactItemView);
	}

	/**
	 * Turns a clicked result item into the matching record object with id and name and opens it
	 * through ObjectMain; an item of any other type does nothing.
	 */
	void openResultDetail(JsonElementTitle result) {
		if(result instanceof JsonTopAccountListItem){
			// Account items carry their name in accountName, so it is copied across explicitly.
			JsonAccount account = new JsonAccount();
			account.id = result.id;
			account.name = ((JsonTopAccountListItem)(result)).accountName;
			account.createdAt = ((JsonTopAccountListItem)(result)).createdAt;
			// A minimal JSON form with only id and name is attached as jsonString.
			JSONObject object = new JSONObject();
			try {
				object.put("id", account.id);
				object.put("name", account.name);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			account.jsonString = NBSJSONObjectInstrumentation.toString(object);
			ObjectMain.startObjectMain(this, account);
		}else if(result instanceof JsonTopOpportunityListItem){
			// Money is copied as a string.
			JsonOpportunity opportunity = new JsonOpportunity();
			opportunity.id = result.id;
			opportunity.name = result.name;
			opportunity.money = ""+((JsonTopOpportunityListItem)result).money;
			ObjectMain.startObjectMain(this, opportunity);
		}else if(result instanceof JsonTopLeadListItem){
			// Leads also carry company name and creation time.
			JsonLead lead = new JsonLead();
			lead.id = result.id;
			lead.companyName = ((JsonTopLeadListItem)result).companyName;
			lead.name = result.name;
			lead.createdAt = ((JsonTopLeadListItem) result).createdAt;
			ObjectMain.startObjectMain(this, lead);
		}else if(result instanceof JsonTopContactListItem){
			// Contacts are opened with id and name only.
			JsonContact contact = new JsonContact();
			contact.id = result.id;
			contact.name = result.name;
			ObjectMain.startObjectMain(this, contact);
		}else if(result instanceof JsonTopAgentListItem){
			// Agent items are opened as JsonTerminal records, without the selected flag.
			JsonTerminal terminal = new JsonTerminal();
			terminal.id = result.id;
			terminal.name = result.name;
			ObjectMain.startObjectMain(this, terminal);
		}else if(result instanceof JsonTopTerminalListItem){
			// Terminal items are opened as JsonTerminal too; only these are marked as selected.
			JsonTerminal terminal = new JsonTerminal();
			terminal.id = result.id;
			terminal.name = result.name;
			terminal.isSelected = true;
			ObjectMain.startObjectMain(this, terminal);
		}
	}

	/**
	 * Handles the section "more" rows: each opens TopSearchMoreResult with one boolean extra
	 * naming the section and the same search key.
	 */
	@Override
	public void onClick(View v) {
		// Reports the click to the imported event-trace class before it is handled.
		NBSEventTrace.onClickEvent(v);
		// Cases are matched by view id, so each "more" row must keep the id its section registered
		// it with.
		switch (v.getId()) {
			case R.id.relativelayout_more_agent:
				Intent agentIntent = new Intent();
				agentIntent.putExtra("agent", true);
				agentIntent.setClass(this, TopSearchMoreResult.class);
				agentIntent.putExtra("key", searchType);
				// Every section uses the same request code, 35, so a result cannot tell which
				// section started it.
				startActivityForResult(agentIntent,35);
				break;
		case R.id.relativelayout_more_terminal:
			Intent terminalIntent = new Intent();
			terminalIntent.putExtra("terminal", true);
			terminalIntent.setClass(this, TopSearchMoreResult.class);
			terminalIntent.putExtra("key", searchType);
			startActivityForResult(terminalIntent, 35);
			break;
		case R.id.relativelayout_more_account:
			Intent accountIntent = new Intent();
			accountIntent.putExtra("account", true);
			accountIntent.setClass(this, TopSearchMoreResult.class);
			accountIntent.putExtra("key", searchType);
			startActivityForResult(accountIntent, 35);
			break;
		case R.id.relativeLayout_more_opportunity:
			Intent opportunityIntent = new Intent();
			opportunityIntent.putExtra("opportunity", true);
			opportunityIntent.setClass(this, TopSearchMoreResult.class);
			opportunityIntent.putExtra("key", searchType);
			startActivityForResult(opportunityIntent,35);
			break;
		case R.id.relativeLayout_more_lead:
			Intent layout_more_lead = new Intent();
			layout_more_lead.putExtra("lead", true);
			layout_more_lead.setClass(this, TopSearchMoreResult.class);
			layout_more_lead.putExtra("key", searchType);
			startActivityForResult(layout_more_lead,35);
			break;
		case R.id.relativeLayout_more_contact:
			Intent layout_more_leed = new Intent();
			layout_more_leed.putExtra("contact", true);
			layout_more_leed.setClass(this, TopSearchMoreResult.class);
			layout_more_leed.putExtra("key", searchType);
			startActivityForResult(layout_more_leed,35);
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}

}
