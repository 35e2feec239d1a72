/*
 * Builds an advanced search for one entity kind, chosen by the intent's belongId, and keeps a
 * per-user history of past searches in SharedPreferences. Conditions arrive through
 * onActivityResult with request code 54. Each one adds a display row and a text entry in
 * conditionTexts, and adds an object to conditionJsons when its JSON parses. Confirm joins the
 * texts into a summary, puts the JSON array as the "conditions" parameter of an adv-search URL,
 * saves the pair under a key made of belongId plus the URL, and opens the matching list screen. On
 * start, saved entries whose key begins with the current belongId are shown as history rows
 * handled by SearchSplitClickListener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOppBussinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.opportunity.OpportunityList;
import com.quanorel.ingage.app.activity.sales_leads.LeadsList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高级查询
 * 
 */
public class AdvancedSearch extends BaseActivity implements OnClickListener {

	public String accountType = "account";
	public String contactType = "contact";
	public String opportunityType = "opportunity";
	public String leadType = "lead";

	String urlKey = "url";

	SharedPreferences historyPrefs;
	/**
	 * Prefix of the preferences file name; the user id is appended so each user gets a separate
	 * history.
	 */
	public static String historyPrefix = "history_conditions";
	ArrayList<JsonItem> conditionItems = new ArrayList<JsonItem>();
	LinearLayout addConditionLayout;
	LinearLayout historyLayout;
	ArrayList<JsonOppBussinessType> businessTypes = new ArrayList<JsonOppBussinessType>();
	/**
	 * conditionKeys and conditionTexts grow in step with the rows added to topConditionLayout.
	 */
	ArrayList<String> conditionKeys = new ArrayList<String>();
	ArrayList<String> conditionTexts = new ArrayList<String>();
	/**
	 * Full preference keys already stored or added during this session, used to avoid saving the
	 * same search twice.
	 */
	ArrayList<String> historyKeys = new ArrayList<String>();

	LinearLayout topConditionLayout;

	TextView confirmButton;
	String currentKey;

	/**
	 * Parsed condition objects sent as the conditions array; only conditions whose JSON parsed are
	 * present.
	 */
	List<JSONObject> conditionJsons = new ArrayList<JSONObject>();

	/**
	 * Entity id taken from the intent; it stays 0 when the extra is absent.
	 */
	long belongId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanced_search);
		initViews();

		if (this.getIntent() != null) {
			conditionItems = this.getIntent().getParcelableArrayListExtra("list");
			belongId = this.getIntent().getLongExtra("belongId", 0);
			businessTypes = this.getIntent().getParcelableArrayListExtra("businessTypes");
		}

		addConditionLayout = (LinearLayout) findViewById(R.id.add_the_condition);
		historyLayout = (LinearLayout) findViewById(R.id.retrieval_history_layout);
		topConditionLayout = (LinearLayout) findViewById(R.id.top_condition);

		historyPrefs = getSharedPreferences(historyPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		// 得到全部的列的key的值
		Map<String, ?> allConditions = historyPrefs.getAll();

		if (allConditions.size() != 0 || allConditions != null) {
			for (Map.Entry<String, ?> conditionSet : allConditions.entrySet()) {
				Object condition = conditionSet.getValue();
				// Keys have the form belongId,url, and a limit of 2 splits only at the first
				// comma, so commas inside the URL stay in the second part. For example,
				// "5,/x?a=1,2" splits into "5" and "/x?a=1,2".
				String[] conditionString = conditionSet.getKey().split(",", 2);
				// 根据分割之后的第一个string来判断历史记录里面的条件选项对应着那个modle
				if (belongId == Integer.valueOf(conditionString[0])) {
					historyKeys.add(conditionSet.getKey());
					String conditionValue = (String) condition;

					addHistoryItem(conditionSet.getKey(), conditionValue);
				}
			}
		}

		findViewById(R.id.clear_history).setOnClickListener(this);

		TouchUtils.setTouchHoldListener(addConditionLayout, new AdvancedSearchAddConditionListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		conditionKeys.clear();
		conditionTexts.clear();
		historyKeys.clear();
		conditionItems.clear();
	}

	protected void initViews() {
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.advanced_search));
		findViewById(R.id.back).setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setText(LabelUtils.getLabelFromApp(R.string.retrieval));
		confirmButton.setVisibility(View.VISIBLE);
		// Stays disabled until addConditionItem adds the first row.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.back :
				finish();
				break;

			case R.id.clear_history : // 清空历史记录

				// Clearing needs confirmation in a two-button dialog; the removal itself is done
				// by ClearHistoryClickListener.
				UiHelper.showTwoButtonDialog(AdvancedSearch.this, LabelUtils.getLabelFromApp(R.string.dialog_hint),
						LabelUtils.getLabelFromApp(R.string.whether_delete_the_condition_history), LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils
								.getLabelFromApp(R.string.cancel), new ClearHistoryClickListener(this));
				break;

			case R.id.confirm :

				if (topConditionLayout.getChildCount() == 0) {
					LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.add_the_condition_please), Toast.LENGTH_LONG).show();
				} else {

					// Joins the display texts with "  ;" after every entry except the last. For
					// example, "Name  =  A" and "City  =  B" give "Name  =  A  ;City  =  B". This
					// summary is both the stored history value and the history row's label.
					String conditionString = "";
					for (int i = 0; i < conditionTexts.size(); i++) {
						if (i == conditionTexts.size() - 1) {
							conditionString = conditionString + conditionTexts.get(i);
						} else {
							conditionString = conditionString + conditionTexts.get(i) + "  " + ";";
						}
					}

					Url url = null;
					String branch = null;

					// The path segment follows belongId; any id other than the first three is sent
					// to the lead endpoint.
					if (belongId == EntityHelper.EntityKeys.idOne) {
						branch = "account";
						url = new Url("/mobile/" + branch + "/adv-search.action");
					} else if (belongId == EntityHelper.EntityKeys.idTwo) {
						branch = "contact";
						url = new Url("/mobile/" + branch + "/adv-search.action");
					} else if (belongId == EntityHelper.EntityKeys.idThree) {
						branch = "opportunity";
						url = new Url("/mobile/" + branch + "/adv-search.action");
					} else {
						branch = "lead";
						url = new Url("/mobile/" + branch + "/adv-search.action");
					}

					// The array keeps the conditions in the order they were added.
					JSONArray jArray = new JSONArray();
					for (int i = 0; i < conditionJsons.size(); i++) {
						jArray.put(conditionJsons.get(i));
					}

					if (url != null) {

						url.put("conditions", jArray.toString());
						Log.e("--呵呵呵", jArray.toString());
						url.put("conditions", jArray.toString());
					}

					// The key is belongId, a comma and the full URL, the same form that onCreate
					// splits apart, so identical conditions on the same entity produce the same
					// key.
					currentKey = belongId + "," + url.toString();
					// A search is written and shown in the history only when its key is not
					// already in historyKeys; when historyKeys is empty, it is written directly.
					if (historyKeys.size() != 0) {
						boolean isContain = false;
						for (int k = 0; k < historyKeys.size(); k++) {
							if (currentKey.toString().equals(historyKeys.get(k).toString())) {
								isContain = true;
							}
						}
						if (!isContain) {
							// commit writes synchronously, so the entry is stored before the
							// result screen opens.
							historyPrefs.edit().putString(currentKey, conditionString).commit();
							historyKeys.add(currentKey);
							addHistoryItem(currentKey, conditionString);
						}
					} else {
						historyPrefs.edit().putString(currentKey, conditionString).commit();
						historyKeys.add(currentKey);
						addHistoryItem(currentKey, conditionString);
					}

					openSearchResult(url.toString());
					Log.e("--哈哈哈", url.toString());
				}

				break;
		}
	}

	/**
	 * 查询结果
	 */
	public void openSearchResult(String url) {

		// AccountList is the default target; a belongId matching none of the four branches keeps
		// it.
		Intent intent = new Intent(this, AccountList.class);

		if (belongId == EntityHelper.EntityKeys.idOne) {
			intent.setClass(this, AccountList.class);
		} else if (belongId == EntityHelper.EntityKeys.idTwo) {
			intent.setClass(this, ContactList.class);
		} else if (belongId == EntityHelper.EntityKeys.idThree) {
			intent.setClass(this, OpportunityList.class);
		} else if (belongId == EntityHelper.EntityKeys.idEleven) {
			intent.setClass(this, LeadsList.class);
		}

		// The URL string is turned back into a Url object for the list screen, and list_type 1 is
		// passed alongside it.
		intent.putExtra("condition_url", Url.fromUrl(url));
		intent.putExtra("list_type", 1);
		startActivity(intent);
	}

	/**
	 * 添加搜索历史
	 */
	protected void addHistoryItem(String historyKeys, String conditions) {
		View view = View.inflate(this, R.layout.history_condition_item, null);
		TextView historyCondition = (TextView) view.findViewById(R.id.history_condition);
		historyCondition.setText(conditions);
		view.setOnClickListener(new SearchSplitClickListener(this, historyKeys));
		// Inserting at index 0 puts the newest entry at the top; the history header becomes
		// visible once any entry exists.
		historyLayout.addView(view, 0);
		findViewById(R.id.retrieval_history).setVisibility(View.VISIBLE);
	}

	/**
	 * 添加搜索条件
	 */
	protected void addConditionItem(String[] item, int position) {
		View view = View.inflate(this, R.layout.retrieval_item, null);
		// The tag keeps the [name, mode, value] array on the row, and the delete listener receives
		// the same array together with the row view and its position.
		view.setTag(item);
		TextView conditionKey = (TextView) view.findViewById(R.id.condition_key);
		conditionKey.setText(item[0]);
		TextView conditionValue = (TextView) view.findViewById(R.id.condition_value);
		conditionValue.setText(item[1] + " " + item[2]);
		// The key and the joined text are appended in the same order as the rows, so
		// conditionTexts follows the display order.
		conditionKeys.add(item[0]);
		conditionTexts.add(item[0] + "  " + item[1] + "  " + item[2]);
		view.findViewById(R.id.show_delete).setOnClickListener(new DeleteConditionClickListener(this, item, view, position));
		topConditionLayout.addView(view);
		confirmButton.setEnabled(true);

		// Separators are recomputed for every row because the row that was last before this call
		// must switch from the long bottom line to the short one. With three rows, rows 0 and 1
		// show short lines and row 2 shows the long line; row 0 also shows its top line.
		for (int i = 0; i < topConditionLayout.getChildCount(); i++) {

			if (i == 0) {
				topConditionLayout.getChildAt(i).findViewById(R.id.top_line).setVisibility(View.VISIBLE);
			}

			if (i != topConditionLayout.getChildCount() - 1) {
				topConditionLayout.getChildAt(i).findViewById(R.id.bottom_short_line).setVisibility(View.VISIBLE);
				topConditionLayout.getChildAt(i).findViewById(R.id.bottom_long_line).setVisibility(View.GONE);
			} else {
				topConditionLayout.getChildAt(i).findViewById(R.id.bottom_short_line).setVisibility(View.GONE);
				topConditionLayout.getChildAt(i).findViewById(R.id.bottom_long_line).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	// 得到选择的条件值
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 54) {

			// "selected" carries the chosen field with its comparison mode and value filled in,
			// and "condition" carries the same condition as JSON text.
			JsonItem item = data.getParcelableExtra("selected");

			String convertConditons = data.getStringExtra("condition");
			JSONObject convertCondition = null;
			{

				if (item != null) {

					String key = item.getItemName();
					String optionMode = item.getConditionEqual();
					String value = item.getConditionValue();

					// The position passed is the current child count, which is the index the new
					// row takes.
					addConditionItem(new String[]{key, optionMode, value}, topConditionLayout.getChildCount());

					// The row is added even when the JSON is empty or fails to parse; in that case
					// nothing is appended to conditionJsons.
					if (!TextUtils.isEmpty(convertConditons)) {
						try {
							convertCondition = NBSJSONObjectInstrumentation.init(convertConditons);
							conditionJsons.add(convertCondition);
						} catch (JSONException e) {

						}
					}

				}
			}
		}
	}
}
