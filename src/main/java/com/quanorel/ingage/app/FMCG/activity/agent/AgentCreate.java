/*
 * Creates an agent record on top of the shared entity-creation screen. It loads the form
 * definition from the server, can pre-fill it from a scanned business card, and submits the
 * collected values. When launched with the should_scan extra it opens the camera first, and a
 * successful scan builds both a ScanModel and a business card before the form is fetched.
 * submitForm adjusts the collected values, then calls buildRequest, which replaces requestUrl, and
 * then adds scanned contact fields and the card image as multipart parts. The account name row is
 * swapped for an editable row whose button starts a duplicate-account check; that check returns
 * through request code 24 and ends the activity with the saved contact.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDec;
import com.quanorel.ingage.app.JsonElement.JsonAccountItems;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.orc.ACamera;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class AgentCreate extends EntityCreate {

	LinearLayout accountTypeLayout;
	JsonAccounts accounts;
	JsonMultyType accountType;
	/**
	 * True from launch with should_scan until the camera returns RESULT_OK for request 20.
	 * createUrl uses it to pick the save endpoint, and onActivityResult closes the activity while
	 * it is still true.
	 */
	public boolean scanning;
	
	ScanModel scanModel;
	
	/**
	 * Contact fields matched from a scan, keyed in toParamKey form such as
	 * contactParamMap['mobile']. They are rebuilt by applyScanResult and sent as multipart string
	 * parts on submit.
	 */
	Map<String, String> partParams;
	
	JsonBusinessCard businessCard;
	TextView accountNameView;
	View accountNameRow;
	/**
	 * -1 means the account name row has not been located yet; after that the stored position is
	 * reused, because the row has already been removed from the container.
	 */
	int accountNameIndex = -1;
	View accountEditRow;
	TextView accountNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so overridden methods such as initDealerViews already see it
		// if the superclass calls them there.
		accountType = getIntent().getParcelableExtra("ACCOUNT_TYPE");
		super.onCreate(savedInstanceState);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.create_agent));
		if(getIntent().getBooleanExtra("should_scan", false)){
			scanning = true;
			openCamera();
		}
	}

	@Override
	protected Url initDealerViews() {
		
		Url createAccount = new Url("/mobile/agent/open-create.action");
		if (accountType != null) {
			// belongTypeId is sent only when an ACCOUNT_TYPE extra was given; otherwise the
			// request carries no type.
			createAccount.putLong("belongTypeId", accountType.id);
		}
		return createAccount;

	}
	
	@Override
	protected Class getResponseClass() {
		return JsonTerminalDec.class;
	}

	@Override
	protected Url createUrl(){
		Url createAccount;
		// While scanning is true the save goes to a separate endpoint; otherwise it uses the plain
		// save action. Both get the same belongTypeId rule as initDealerViews.
		if(scanning){
			createAccount = new Url("/mobile/agent/save-with-contact-without-duplicate.action");
		} else {
			createAccount = new Url("/mobile/agent/save.action");
		}
	
		if (accountType != null) {
			createAccount.putLong("belongTypeId", accountType.id);
		}
		return createAccount;		
	}

	public void openCamera() {

		Intent intent = new Intent(AgentCreate.this, ACamera.class);

		// Request code 20 is matched in onActivityResult to read the scan result.
		startActivityForResult(intent, 20);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			if (20 == requestCode) {
				scanning = false;
				// The scan result is converted two ways: a JsonBusinessCard, whose image path and
				// name are used on submit, and a ScanModel holding the matched field values.
				BizcardInfo bizcardInfo = (BizcardInfo) data.getSerializableExtra("BIZCARDINFO");
				businessCard = JsonBusinessCard.convertToBusinessCard(bizcardInfo);
				scanModel = new ScanModel();
				scanModel.fillFromBizcard(bizcardInfo);
				initData();
			} else if (24 == requestCode) {
				// Request 24 comes from openDuplicateCheck: the returned contact is passed back to
				// the caller as entity_update_result and this screen closes.
				JsonBase jsonObj = data.getParcelableExtra("contact");
				Intent intent = new Intent();
				intent.putExtra("entity_update_result", jsonObj);
				this.setResult(RESULT_OK, intent);
				finish();
			}

		}
		// A cancelled or failed camera launch leaves scanning true, so the activity closes instead
		// of showing an empty form.
		if(scanning){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	protected void initData(){
		generalContainer.setVisibility(View.GONE);
		Url url = initDealerViews();

		// createType is 2 when opened from the high-sea pool and 1 otherwise.
		if (fromHighSea) {
			url.putInt("createType", 2);
		} else {
			url.putInt("createType", 1);
		}

		ResponseHandler handler = new ResponseHandler<>(JsonAccountItems.class);

		Request request = new Request(url, handler, user.getToken(), 0);
		// The form items are parsed as JsonAccountItems and handed to AgentCreateCallback, with
		// R.string.waiting shown while the request runs.
		startAsync(R.string.waiting, new IpcResultTask(request), new AgentCreateCallback(this, this));
		

	}
	
	@Override
	protected void submitForm() {
		// A null items means the form definition has not loaded, so there is nothing to submit.
		if (items == null) {
			return;
		}
		
		Map<String, String> value = dataHolder.collectValues();
		Iterator i = items.getItems().iterator();
		while (i.hasNext()) {
			JsonItem item = (JsonItem) i.next();

			// For the high-sea field a chosen pool id wins. Without one, a list with exactly one
			// option uses that option's id; with zero or several options the collected value is
			// kept.
			if ("account.highSeaId".equals(item.getEntryPropertyName())) {
				List<JsonSelectItem> selectItemList = item.getSelectItems();
				if (highSeaPool != null) {
					value.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), "" + highSeaPool.id);
				} else if (highSeaPool == null){
					if (selectItemList != null && selectItemList.size() == 1) {
						value.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), ""
								+ selectItemList.get(0).getSelectItemId());
					}
				}
			}

		}
		// Keys containing state, city or region take the value of the matching optionItems entry
		// when it is non-empty. The branches are tried in that order, so a key containing both
		// state and city only takes the state value.
		Iterator j = value.entrySet().iterator();
		while(j.hasNext())
		{
	          Map.Entry entry = (Map.Entry)j.next();
	          if(((String) entry.getKey()).contains("state")){
	        	  for(JsonItem item : optionItems) {
	  				if ("state".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
	 					entry.setValue(item.getItemValue());
	 				}
	 			}
	          } else if(((String) entry.getKey()).contains("city")){
	        	  for(JsonItem item : optionItems) {
	  				if ("city".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
	 					entry.setValue(item.getItemValue());
	 				}
	 			}
	          } else if(((String) entry.getKey()).contains("region")){
	        	  for(JsonItem item : optionItems) {
	  				if ("region".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
	 					entry.setValue(item.getItemValue());
	 				}
	 			}
	          } else if(((String) entry.getKey()).contains("region")){
	        	  for(JsonItem item : optionItems) {
	  				if ("region".equals(item.getEntryPropertyNameOnly())) {
	 					entry.setValue(item.getItemValue());
	 				}
	 			}
	          }
	    }
		
		// If validation fails no request is made and the buttons stay clickable.
		if (validateForm(value)) {
			// Buttons are disabled so the form cannot be sent again while this request is running.
			setButtonsClickable(false);

			// buildRequest replaces requestUrl, so the contactName put further down must come after
			// this call.
			Request request = buildRequest(value);
			// Empty contact values are skipped. An encoding failure only prints the stack trace
			// and leaves that part out.
			if (partParams != null) {
				for (Map.Entry<String, String> entry : partParams.entrySet()) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						try {
							request.multipartEntity.addPart(entry.getKey(), StringBodyFactory.createStringBody(entry.getValue()));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}
				
			}
			try{
				// The card image is attached as cardFile only if the file exists on disk. Any
				// exception here is swallowed, so the save still goes out without it.
				if (businessCard != null) {
					File file = new File(businessCard.getImageUrl());
					if (file.exists()) {
						request.multipartEntity.addPart("cardFile", new FileBody(file));
									
					}
					if (scanning) {
						requestUrl.put("paramMap['contactName']", businessCard.name);
					}
				}
			} catch(Exception e) {
				
			}

			// The save response is handled by AgentSaveCallback.
			startAsync(R.string.waiting, new IpcResultTask(request), new AgentSaveCallback(this, this));
		}
	}
	
	@Override
	protected Request buildRequest(Map<String, String> value) {

		// The response is parsed into getResponseClass, which is JsonTerminalDec for agents.
		ResponseHandler handler = new ResponseHandler<>(getResponseClass());
		// requestUrl gets a new Url on each call, so parameters from an earlier submission do not
		// carry over.
		requestUrl = this.createUrl();
		DebugLog.logDebug("EntityCreate", "value = " + value.toString());
		Request request = new Request(requestUrl, handler, UserPrefs.loadUser().getToken(), 0);
		// Starts with an empty multipart entity; submitForm adds contact and file parts after this
		// returns.
		request.multipartEntity = new MultipartEntity();
		Iterator it = value.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Every key is sent. Null or empty values go out as an empty string, so the parameter
			// is still present.
			if (!TextUtils.isEmpty((String) entry.getValue())) {
				requestUrl.put((String) entry.getKey(), (String) entry.getValue());
			} else {
				requestUrl.put((String) entry.getKey(), "");
			}

		}
		return request;
	}

	/**
	 * value is a comma-separated list of property names without the account. prefix. For example,
	 * "accountName,phone" checks account.accountName and account.phone. Each matching item first
	 * receives the current text of its field view, which must be a TextView, so the duplicate
	 * screen sees what was typed.
	 */
	public void openDuplicateCheck(String value) {
		Intent intent = new Intent(this, ScanDataRepeat.class);
		intent.putExtra("operate", "operate_create");
		intent.putExtra("source", "agent");
		intent.putExtra("jsonItems", items);
		String[] strs = value.split(",");
		for (String str : strs) {
			str = "account." + str;
			for (JsonItem item : items.getItems()) {
				if (item.getEntryPropertyName().equals(str)) {
					item.setItemValue(
							((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value)
									.getText().toString());
				}
			}
		}
		intent.putExtra("value", value);
		intent.putExtra("create_or_update_url", getUrl());
		// The result returns as request code 24 in onActivityResult.
		startActivityForResult(intent, 24);
	}
	
	void setAccountTypeView(LinearLayout layout, JsonMultyType jsonObj) {
		// An id of -1 means no type applies, so the whole type layout is hidden.
		if (jsonObj.id == -1) {
			layout.setVisibility(View.GONE);
		} else {
			((TextView) layout.findViewById(R.id.account_type_title)).setText(LabelUtils.getTemplateString(
					AgentCreate.this, R.string.entity_type));
			((TextView) layout.findViewById(R.id.account_type_name)).setText(jsonObj.typeName);
			layout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * replace the items with values from scan result
	 * 
	 * @param scanModel	the model from scan result
	 */
	void applyScanResult(ScanModel scanModel) {
		// Contact parameters from any earlier scan are dropped first, even when scanModel is null.
		if(partParams != null){
			partParams.clear();
		}
		if(scanModel == null) return;
		
		// These holder flags and the editing item are cleared before the form is rebuilt below.
		if (dataHolder != null) {
			dataHolder.membersAdded = false;
			dataHolder.ownerAdded = false;
			dataHolder.editingItem = null;
		}

		scanModel.logValues();
		if (items != null) {
			List<JsonItem> items = this.items.getItems();

			for (int i = 0; i < items.size(); i++) {
				JsonItem item = items.get(i);
				
				String key = item.getEntryPropertyName();
				// Items with no card mapping, or with no matched value, keep their value.
				// Otherwise only the first matched value is used and the item is marked temporary.
				String cardKey = ScanModel.KEY_TO_TYPE_MAP.get(key);
				if(TextUtils.isEmpty(cardKey)) continue;
				ArrayList<String> values = (ArrayList<String>) scanModel.matchedValues.get(cardKey);
				if(values == null || values.isEmpty()) continue;
				String value = values.get(0);
				item.setItemValue(value);
				item.setIsTemp(true);
			}
			
			// The same mapping is applied to the fixed contact field names, filling partParams
			// instead of form items.
			List<String> keys = contactFieldNames();
			partParams = new HashMap<String, String>();
			for(int i = 0; i < keys.size(); i++){
				String key = keys.get(i);
				String cardKey = ScanModel.KEY_TO_TYPE_MAP.get(key);
				if(TextUtils.isEmpty(cardKey)) continue;
				ArrayList<String> values = (ArrayList<String>) scanModel.matchedValues.get(cardKey);
				if(values == null || values.isEmpty()) continue;

				partParams.put(AgentCreate.toParamKey(key), values.get(0));
				
			}

			// Rebuilds the form from the updated items, then replaces the account name row, which
			// needs the rebuilt views.
			itemsFiltered = false;
			generalContainer.removeAllViews();
			onItemsLoaded(this.items);

			setupAccountField(scanModel);
		}
	}
	
	/**
	 * The fixed contact properties whose scanned values may be sent with the agent.
	 */
	private List<String> contactFieldNames() {
		List<String> keys = new ArrayList<String>();
		keys.add("contact.contactName");
		keys.add("contact.mobile");
		keys.add("contact.phone");
		keys.add("contact.email");
		keys.add("contact.accountName");
		keys.add("contact.post");
		keys.add("contact.address");
		keys.add("contact.comment");
		keys.add("contact.depart");
		keys.add("contact.zipCode");
		return keys;
	}
	
	/**
	 * Drops everything up to the first dot and wraps the rest, so contact.mobile becomes
	 * contactParamMap['mobile']. With no dot, or a dot at index 0, the whole key is wrapped; a
	 * null key is returned as null.
	 */
	public static String toParamKey(String key) {
		if (key != null) {
			int index = key.indexOf('.');
			if (index > 0) {
				key = key.substring(index + 1);
			}
			key = "contactParamMap['" + key + "']";
		}
		return key;
	}
	
	public void setupAccountField(ScanModel scanModel) {
		// Requires the form to contain an account.accountName field. Its value view sits three
		// parents below the row being replaced.
		EntityDataHolder.ItemValue itemValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("account.accountName"));
		accountNameView = (TextView) itemValue.value;
		// Three levels up from the value view is the row placed directly in generalContainer.
		accountNameRow = (View) accountNameView.getParent().getParent().getParent();
		// The position is searched only once. If the row is not a direct child of
		// generalContainer, it stays 0.
		if (accountNameIndex < 0) {
			accountNameIndex = 0;

			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == accountNameRow) {
					accountNameIndex = i;
					break;
				}
			}
		}
		DebugLog.logError("index", "" + accountNameIndex);
		generalContainer.removeView(accountNameRow);
		for (JsonItem jsonitem : items.getItems()) {
			if ("account.accountName".equals(jsonitem.getEntryPropertyName())) {

				// Builds an editable row. Clicking the row focuses the text, focus changes toggle
				// the clear icon, the clear icon empties the text, and the holder view starts the
				// duplicate-account check.
				accountEditRow = ItemViews.createObjectEditItem(this, null);
				((TextView) accountEditRow.findViewById(R.id.title_name)).setText(jsonitem.getItemName());
				accountEditRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
				accountEditRow.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
				final EditText editText = (EditText) accountEditRow.findViewById(R.id.edit_now);
				editText.setVisibility(View.VISIBLE);
				accountEditRow.findViewById(R.id.choose_now).setVisibility(View.GONE);
				accountEditRow.findViewById(R.id.users).setVisibility(View.GONE);
				accountEditRow.findViewById(R.id.arrow).setVisibility(View.GONE);
				final ImageView deleteAll = (ImageView) accountEditRow.findViewById(R.id.delete_all);
				accountEditRow.setOnClickListener(new EditTextFocusClickListener(this, editText));

				editText.setOnFocusChangeListener(new FocusVisibilityListener(this, deleteAll));
				accountEditRow.findViewById(R.id.repate_holder).setOnClickListener(new AccountSearchClickListener(this, editText));
				deleteAll.setOnClickListener(new ClearTextClickListener(this, editText));
				accountEditRow.findViewById(R.id.repate_holder).setOnClickListener(new DuplicateAccountCheckClickListener(this, editText));

				generalContainer.removeView(accountEditRow);
				// The holder's entry for account.accountName now points at the new EditText
				// instead of the removed view.
				itemValue.value = accountEditRow.findViewById(R.id.edit_now);
				generalContainer.addView(accountEditRow, accountNameIndex);

				if (itemValue.value instanceof TextView) {
					accountNameEdit = (TextView) itemValue.value;
					if (scanModel != null) {
						// The first scanned ORG value pre-fills the account name, and the field is
						// tagged -1.
						ArrayList<String> values = (ArrayList<String>) scanModel.matchedValues.get("ORG");
						if (values != null && (!values.isEmpty())) {
							accountNameEdit.setText(values.get(0));
							accountNameEdit.setTag(-1);
						}
					}
				}

				break;
			}
		}
	}	
	/**
	 * Searches accounts using the trimmed text with special characters removed. Page 1 with size
	 * Integer.MAX_VALUE asks for all matches at once, -1 shows no waiting message, and the clear
	 * icon is passed to AccountsLoadCallback.
	 */
	private void searchCustomizes(EditText editText, ImageView delete) {

		if (editText == null) {
			return;
		}
		Url url = new Url("/mobile/search/account.action");
		ResponseHandler handler = new ResponseHandler<>(JsonAccounts.class);

		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		url.put("key", ApiConstants.removeSpecialCharacters(editText.getText().toString().trim()));
		url.putInt("page", 1);
		url.putInt("size", Integer.MAX_VALUE);

		startAsync(-1, new IpcResultTask(request), new AccountsLoadCallback(this, this, delete));

	}
}
