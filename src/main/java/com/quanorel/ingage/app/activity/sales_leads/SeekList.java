/*
 * Runs an entity search screen whose adapter is chosen by the belongId extra. It keeps a
 * per-entity recent-search history and links to online search. History is held in memory as
 * historyList and in a private preferences file named from HISTORY_PREFIX plus belongId, in slots
 * belongId_0 to belongId_9. addHistory changes only memory; saveHistory, called by refreshHistory
 * and saveSearchKeyword, writes it back. The last typed keyword is stored separately in app-wide
 * preferences and reused in the hint link.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class SeekList extends AsyncBaseActivity implements View.OnClickListener {
	public static final String HISTORY_PREFIX = "all_search_history";
	
	TextView titleView;
	EditText searchEdit;
	TextView cancelView;
	ImageView smartViewButton;
	LinearLayout editLayout;
	TextView keywordView;
	ManualListView seekListView;
	NameValueListAdapter adapter;
	ArrayList<JsonElementTitle> initialValues;
	long belongId;
	int appId;
	View clearView;
	View historyTextView;
	JsonSmartView smartView;
	View searchOnLineView;
	protected View noResultView;
	protected LinearLayout noResultLayout;
	protected TextView noResultText;
	protected LinearLayout historyLayout;
	protected LinearLayout historyItemsLayout;
	protected TextView clearTextView;
	protected int listType;
	SharedPreferences preferences;
	

	ArrayList<String> historyList = new ArrayList<>();
	boolean searching = false;
	
	/**
	 * Reads the ten slots in order and skips empty ones, so gaps close up: slots 0 and 2 filled
	 * give a two-item list. Each value read is logged.
	 */
	public ArrayList<String> loadHistory(){
		ArrayList<String> historyList = new ArrayList<String>();
		for(int i=0;i<10;i++){
			String history = preferences.getString(belongId+"_"+i,"");
			Log.e("sp取出", history);
			if(!TextUtils.isEmpty(history)){
				historyList.add(history);
			}
		}
		return historyList;
	}
	
	/**
	 * Writes only slots 0 to size-1, committing once per entry. Slots beyond the current size keep
	 * their old values.
	 */
	public void saveHistory(){
		for(int i=0;i<historyList.size();i++){
			preferences.edit().putString(belongId+"_"+i,historyList.get(i)).commit();
			Log.e("sp存入", historyList.get(i));
		}
	}
	
	/**
	 * Keeps entries unique and newest-first, with at most ten. A repeated term moves to the front,
	 * and when ten are held the last one is dropped before inserting. Example: adding "b" to [a,
	 * b] gives [b, a].
	 */
	public void addHistory(String newItem){
		
		if(historyList.contains(newItem)){
			historyList.remove(newItem);
		}
		
		if(historyList.size()>=10){
			historyList.remove(historyList.size()-1);
		}
		
		historyList.add(0,newItem);
		
	}
	
	/**
	 * Removes all ten preference slots for this belongId.
	 */
	public void clearHistory(){
		for(int i=0;i<10;i++){
			preferences.edit().remove(belongId+"_"+i).commit();
		}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_seek_edit);
		initialValues = getIntent().getParcelableArrayListExtra("values");
		belongId = getIntent().getLongExtra("belongId", 0);
		// Each entity type gets its own history file: for belongId 7 the file is
		// all_search_history7 with keys 7_0 to 7_9. belongId is 0 when the extra is missing.
		preferences = getSharedPreferences(HISTORY_PREFIX+belongId, Context.MODE_PRIVATE);
		historyList = loadHistory();
		searchOnLineView = findViewById(R.id.search_on_line);
		searchOnLineView.setOnClickListener(this);
		
		// Footer shown under the results. Its input-dependent part starts hidden, and
		// updateNoResultView toggles it.
		noResultView = View.inflate(this, R.layout.local_no_result, null);
		noResultView.setOnClickListener(new SeekListNoopClickListener(this));
		noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		
		noResultLayout = (LinearLayout) this.findViewById(R.id.no_result_no_text);
		noResultText = (TextView) noResultLayout.findViewById(R.id.search_no_reuslt_text);
		noResultText.setText(LabelUtils.getTemplateString(this, R.string.search_with_key_1));
		
		historyLayout = (LinearLayout)findViewById(R.id.layout_history);
		historyItemsLayout = (LinearLayout) historyLayout.findViewById(R.id.layout_data_item);
		clearTextView = (TextView) historyLayout.findViewById(R.id.text_seek_clear);
		
		clearView = (TextView) historyLayout.findViewById(R.id.text_seek_clear);
		
		keywordView = (TextView) this.findViewById(R.id.keyword);
		historyTextView  = this.findViewById(R.id.history_text);
		
		editLayout = (LinearLayout) this.findViewById(R.id.layout_edit);
		editLayout.setVisibility(View.VISIBLE);
		
		appId = getIntent().getIntExtra("appId", 0);
		

		smartView = getIntent().getParcelableExtra("smartViews");
		seekListView = (ManualListView) findViewById(R.id.seek_list);
		// Runs before searchEdit is assigned, so refreshHistory and showKeywordHint must not use
		// it. It needs the history, keyword and list views found above.
		refreshHistory();

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(new SeekListSearchWatcher(this));
		cancelView = (TextView) findViewById(R.id.cancel_search);
		cancelView.setText(LabelUtils.getLabelFromApp(R.string.cancel));
		cancelView.setOnClickListener(new SeekListCloseClickListener(this));

		smartViewButton = (ImageView) findViewById(R.id.search_smartView);
		// Without smart views the button is invisible but keeps its place and its listener.
		if(smartView == null){
			smartViewButton.setVisibility(View.INVISIBLE);
		}
		smartViewButton.setOnClickListener(new SeekListAdvancedSearchListener(this));

		// createAdapter sets the hint on searchEdit and binds to seekListView, so it must run
		// after both are found.
		adapter = createAdapter(belongId, initialValues);
		adapter.setState(2);
		seekListView.addFooterView(noResultView);
	}


	private int resolveListType() {
		int listType = this.listType;
		return listType == 510 ? this.listType :
				this.listType == 518 ? this.listType :
				this.listType == 511 ? this.listType :
				this.listType == 522 ? this.listType : this.listType;
	}

	/**
	 * Adapter states 1 and 4 always hide the hint. Otherwise the no-result views show only when
	 * the list is empty and the query is not; for example, query "x" with zero items shows both.
	 */
	protected void updateNoResultView() {
		if (adapter.getState() == 1 || adapter.getState() == 4) {
			noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		} else {
			if (adapter.getItems().size() == 0) {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
				noResultView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
			} else {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(searchEdit.getText())) {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Writes the in-memory list back before reloading it. Empty history hides the history area and
	 * shows the no-result text. Otherwise the rows are rebuilt from scratch, the results list is
	 * hidden, and the clear and hint links are shown.
	 */
	public void refreshHistory(){

		saveHistory();
		historyList =loadHistory();
		if(historyList.isEmpty()){
			historyLayout.setVisibility(View.GONE);
			clearView.setVisibility(View.GONE);
			keywordView.setVisibility(View.GONE);
			historyTextView.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
			noResultText.setVisibility(View.VISIBLE);
		}else{
			
			noResultLayout.setVisibility(View.GONE);
			noResultText.setVisibility(View.GONE);
			
			historyItemsLayout.removeAllViews();
			historyLayout.setVisibility(View.VISIBLE);
			seekListView.setVisibility(View.GONE);
			
			clearView.setVisibility(View.VISIBLE);
			keywordView.setVisibility(View.VISIBLE);
			for(String item:historyList){
				historyItemsLayout.addView(createHistoryItem(item));
			}
			showKeywordHint();
			historyTextView.setVisibility(View.VISIBLE);
			
			clearView.setOnClickListener(new SeekListResetClickListener(this));
		}
	}
	
	public View createHistoryItem(String keyword){
		// The keyword is wrapped in a one-element list for the click listener to search with.
		final ArrayList<String> keywordToSearch = new ArrayList<>();
		View historyItem = View.inflate(this, R.layout.search_history, null);
		((TextView)historyItem.findViewById(R.id.textView)).setText(keyword);
		keywordToSearch.add(keyword);
		historyItem.setOnClickListener(new SeekListHistoryClickListener(this,  keywordToSearch));
		return historyItem;
	}
	
	public void showKeywordHint()
	{
		String searchKeyword = LabelUtils.getTemplateString(this, R.string.search_with_key);
		// Replaces the "key" placeholder with the last saved keyword, then styles a span ending
		// one character before the end of the text. Example: keyword "abc" in a 20-character text
		// spans indices 16 to 19. Span errors, such as a negative start, are logged and the text
		// is still set.
		searchKeyword = searchKeyword.replace("key", getSearchKeyword());
		Spannable items = new SpannableString(searchKeyword);
		SeekListLinkSpan blueSpan = new SeekListLinkSpan(this);
		try{
			items.setSpan(blueSpan,items.length()-1-getSearchKeyword().length(), items.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}catch(Exception e)
		{
			DebugLog.logErrorWithThrowable("span", "span error", e);
		}
		keywordView.setText(items);
		keywordView.setOnClickListener(new SeekListFillHintListener(this));
	}
	
	/**
	 * Writes the history too, then stores the raw search text under belongId_search_key in the
	 * app-wide preferences that getSearchKeyword reads.
	 */
	public void saveSearchKeyword() {
		saveHistory();
		AppContext.getInstance().getPreferences().edit().putString(belongId+"_search_key", searchEdit.getText().toString()).commit();
	}

	public String getSearchKeyword() {
		return AppContext.getInstance().getPreferences().getString(belongId+"_search_key", "");

	}

	/**
	 * 按实体类型创建列表适配器，并设置搜索框提示。
	 */
	@SuppressWarnings("unchecked")
	public NameValueListAdapter createAdapter(long belongId, ArrayList<JsonElementTitle> initialValues) {
		NameValueListAdapter adp;
		// Any belongId other than the three matched ids, including 0 from a missing extra, gets
		// the lead adapter. The account adapter keeps select results and the opportunity adapter
		// enables checks.
		if (belongId == EntityKeys.idOne) {
			searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.account));
			adp = new AccountListAdapter(this, R.layout.list_account_inner, initialValues, 1, seekListView);
			((AccountListAdapter)adp).keepSelectResult = true;
		} else if (belongId == EntityKeys.idTwo) {
			searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.contact));
			adp = new ContactListAdapter(this, R.layout.list_entity_inner, initialValues, false, false,
					seekListView);
		} else if (belongId == EntityKeys.idThree) {
			searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.opportunity));
			adp = new OpportunityListAdapter(this, R.layout.list_entity_inner, initialValues,
					seekListView);
			((OpportunityListAdapter)adp).enableCheck = true;
		} else {
			searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.lead));
			adp = new LeadsAdapter(this, R.layout.list_entity_inner, initialValues, seekListView);
		}

		return adp;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Confirm opens LeadsList and closes this screen.
		case R.id.confirm: {

			Intent intent = new Intent(this, LeadsList.class);
			startActivity(intent);
			finish();
		}
			break;

		case R.id.search_edit:
			String querry = searchEdit.getText().toString();

			break;
		case R.id.search_on_line_in_list:
		case R.id.search_on_line:
		{
			// History records the untrimmed text, while the online query uses the trimmed keyword.
			// Both are saved before the search starts. Each matched belongId maps to its own
			// SearchOnline type; any other id saves them without searching.
			String keyword = searchEdit.getText().toString().trim();
			addHistory(searchEdit.getText().toString());
			saveSearchKeyword();
			if (belongId == EntityKeys.idOne) {
				SearchOnline.startSearch(this, 0, keyword, 0);
			} else if (belongId == EntityKeys.idTwo) {
				SearchOnline.startSearch(this, 2, keyword, 0);
			} else if (belongId == EntityKeys.idThree) {
				SearchOnline.startSearch(this, 1, keyword, 0);
			} else if (belongId == EntityKeys.idEleven) {
				SearchOnline.startSearch(this, 4, keyword, 0);
			}

			break;
		}

		default:
			break;
		}

	}

}
