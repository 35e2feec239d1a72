/*
 * Screen for picking industries from a grid. On create it loads the current user's saved id and
 * name lists from per-user preferences and gives the same preferences to IndustryAdapter. It then
 * requests the industry list from the server, with IndustryListCallback handling the response. The
 * finish button, the back arrow and the back key close the screen only when the adapter's selected
 * count is at least one or exactly -1; otherwise a toast asks for a choice. saveSelection writes
 * both lists back to those preferences.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringListPrefs;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelect extends AsyncBaseActivity{
	/**
	 * Prefix of the preferences file; the user id is appended, so each user keeps separate saved
	 * choices.
	 */
	public static final String PREFS_NAME = "industry_select";
	public static final String KEY_SELECTED_IDS = "industry_select_ids";
	public static final String KEY_SELECTED_NAMES = "industry_select_names";

	/**
	 * Filled from preferences in onCreate and written back unchanged by saveSelection, together
	 * with selectedNames.
	 */
	public List<String> selectedIds;
	public List<String> selectedNames;
	
	IndustryAdapter adapter;

	private GridView gridView;
	private SharedPreferences prefs;

	/**
	 * Backing list of the grid adapter; it starts empty, so the grid shows nothing until items are
	 * added.
	 */
	ArrayList<JsonIdName> items = new ArrayList<JsonIdName>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_industry);

		findViewById(R.id.iv_go_back).setOnClickListener(this);
		findViewById(R.id.tv_finish).setOnClickListener(this);

		// The file name is the prefix plus the stored login's uid, e.g. uid 42 gives
		// "industry_select42".
		prefs = getSharedPreferences(PREFS_NAME + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		selectedIds = StringListPrefs.getStringList(prefs, KEY_SELECTED_IDS);
		selectedNames = StringListPrefs.getStringList(prefs, KEY_SELECTED_NAMES);

		gridView = (GridView) findViewById(R.id.grid_view);
		adapter = new IndustryAdapter(IndustrySelect.this, R.layout.industry_grid_item, items, prefs);
		gridView.setAdapter(adapter);

		loadIndustries(4);
	}

	/**
	 * requestType is passed straight into the Request; startAsync runs it in the background, and
	 * IndustryListCallback gets the parsed JsonIndustries response.
	 */
	protected void loadIndustries(int requestType) {
		Url url = new Url("/mobile/smart-search/industry.action");
		ResponseHandler handler = new ResponseHandler(
				JsonIndustries.class);
		// The request carries the stored login token of the current user.
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), requestType);
		startAsync(-1, new IpcResultTask(request),
				new IndustryListCallback(this, this));
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if(v.getId() == R.id.tv_finish){
			// For example, a count of 0 shows the toast and keeps the screen open, while 2 or -1
			// finishes with RESULT_OK and an empty Intent.
			if(adapter.getSelectedCount() < 1 && adapter.getSelectedCount() != -1){
				Toast.makeText(this, getString(R.string.you_select_one_industry_at_least), Toast.LENGTH_SHORT).show();
			}else{
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}else if(v.getId() == R.id.iv_go_back){			
			// The back arrow uses the same rule but finishes without setting a result.
			if(adapter.getSelectedCount() < 1 && adapter.getSelectedCount() != -1){
				Toast.makeText(this, getString(R.string.you_select_one_industry_at_least), Toast.LENGTH_SHORT).show();
			}else{
				finish();
			}
		}
	}

	@SuppressLint("NewApi")
	public void saveSelection() {
		SharedPreferences.Editor editor = prefs.edit();
		StringListPrefs.putStringList(editor, KEY_SELECTED_IDS, selectedIds);
		StringListPrefs.putStringList(editor, KEY_SELECTED_NAMES,
				selectedNames);
		editor.apply();
	}

	/**
	 * This consumes only the back key; other keys reach the default handling. Back closes the
	 * screen only under the same selection rule as the buttons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(adapter.getSelectedCount() < 1 && adapter.getSelectedCount() != -1){
				Toast.makeText(this, getString(R.string.you_select_one_industry_at_least), Toast.LENGTH_SHORT).show();
			}else{
				finish();
			}
			// true is returned even when the toast keeps the screen open, so the system does not
			// close it either.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds a yes/no confirmation dialog from app labels, with IndustrySelectDoneListener for yes
	 * and IndustrySelectClickTraceListener for no, both bound to this activity.
	 */
	private void showExitConfirm() {
		String title = LabelUtils.getLabelFromApp(R.string.dialog_hint);
		String message = LabelUtils.getLabelFromApp(R.string.do_you_confirm_your_choice);
		String yesStr = LabelUtils.getLabelFromApp(R.string.yes);
		String noStr = LabelUtils.getLabelFromApp(R.string.no);
		IndustrySelectDoneListener yes = new IndustrySelectDoneListener(IndustrySelect.this);
		IndustrySelectClickTraceListener no = new IndustrySelectClickTraceListener(IndustrySelect.this);
		UiHelper.showTwoButtonCallbackDialog(this, title, message, yesStr, noStr, no, yes);
	}

}
