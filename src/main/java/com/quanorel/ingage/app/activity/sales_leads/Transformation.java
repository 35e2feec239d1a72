/*
 * Turns a lead into an account and a contact through two server calls. onCreate sends pre-convert
 * with the lead id and account type, and TransformationInfoCallback takes the reply. Opening the
 * more panel fetches the opportunity types once, and applyEntityType then fetches the required
 * opportunity fields. convert flattens the name rows and three EntityDataHolder objects into one
 * multipart body. onActivityResult writes the picked pool and location back into their rows.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOppMustItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringBodyFactory;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Converts a lead into an account and a contact, and optionally an opportunity. LeadMain opens it
 * with the lead ("object", "detail") and the chosen account type ("key", "name"); the result goes
 * back under request code 36 with the lead marked deleted.
 */
public class Transformation extends AsyncBaseActivity {

	/**
	 * Lead passed as "object". Its id goes into both requests and its name prefills the account
	 * row.
	 */
	JsonElementTitle leadEntity;
	/**
	 * Account type read from "key", defaulting to 0. It is sent as entityType in both pre-convert
	 * and convert.
	 */
	long accountTypeId;
	String accountTypeText;
	String warningName;
	/**
	 * Pre-convert reply. bindRegionItem reads its accMustItems, so this must be set before that
	 * method runs.
	 */
	JsonTransformation jsonTransformation;
	/**
	 * onClick fetches the types only while this is null, so once it is set, opening the panel
	 * again sends no request.
	 */
	JsonMulBusinessType businessTypes;
	/**
	 * When set, its id wins over selectedTypeId in applyEntityType and convert.
	 */
	JsonMultyType selectedEntityType;
	long selectedTypeId;
	JsonOppMustItems jsonOppMustItems;
	/**
	 * Pool picked under request code 19. While it is null, convert sends no highSeaId.
	 */
	JsonHighSeaPool selectedHighSea;
	JsonCustomizes repeatContacts;
	JsonCustomizes repeatContact;
	JsonAccount newAccount = new JsonAccount();
	JsonItem accountPool;
	/**
	 * Field holders for the three parts. convert adds the values of each holder that is not null,
	 * and adds oppHolder only while the panel is open.
	 */
	EntityDataHolder accountHolder;
	EntityDataHolder contactHolder;
	EntityDataHolder oppHolder;
	IosUperLayout uperLayout;
	View titleBar;
	View highSeaLine;
	View accountTypeLine;
	View accountLayout;
	View contactLine;
	View contactLayout;
	View oppTypeLine;
	View oppPlaceholder;
	View morePanel;
	View limitLayout;
	View chooseView;
	View editView;
	View addressLine;
	View locationLine;
	View inputView;
	LinearLayout accMustItems;
	LinearLayout oppMustItems;
	/**
	 * Starts true, so a convert made before the panel is opened leaves out the opportunity.
	 * onClick reads it after the toggle listener has run.
	 */
	boolean panelCollapsed = true;
	boolean hasState;
	boolean hasCity;
	boolean hasRegion;
	/** True when the province, city and region come from the region picker row. */
	boolean useProvincial;
	/**
	 * Province, city and region, read from the account's required items in bindRegionItem.
	 */
	String province;
	String city;
	String region;
	/**
	 * Copies of province, city and region, taken by bindAddressItem when the region picker row is
	 * not used.
	 */
	String altProvince;
	String altCity;
	String altRegion;
	/** Zip code handed to the address map. */
	String mode;
	JsonLocation location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transformation);
		leadEntity = getIntent().getParcelableExtra("object");
		accountTypeId = getIntent().getLongExtra("key", 0);
		accountTypeText = getIntent().getStringExtra("name");
		warningName = leadEntity != null ? leadEntity.name : "";
		titleBar = findViewById(R.id.header);
		titleBar.findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
		TextView confirm = (TextView) titleBar.findViewById(R.id.confirm);
		// Confirm starts disabled, so convert cannot run from it until something enables the
		// button.
		confirm.setEnabled(false);
		confirm.setOnClickListener(this);
		highSeaLine = findViewById(R.id.choose_highSea);
		accountTypeLine = findViewById(R.id.account_type);
		accountLayout = findViewById(R.id.account_layout);
		contactLayout = findViewById(R.id.add_lead_contact);
		contactLine = contactLayout;
		oppTypeLine = findViewById(R.id.opp_type_line);
		oppPlaceholder = findViewById(R.id.opp_placeholder);
		morePanel = findViewById(R.id.opportunity_infos);
		findViewById(R.id.add_more_layout).setOnClickListener(this);
		bindNameLine(accountLayout, R.string.account, leadEntity != null ? leadEntity.name : "");
		EditText contactName = bindNameLine(contactLayout, R.string.contact, "");
		// The watcher gets the contact row's clear icon and text, the same pair that
		// checkRepeatContact takes.
		contactName.addTextChangedListener(new TransformationRepeatWatcher(this,
				(ImageView) contactLayout.findViewById(R.id.delete_all), contactName));
		contactLayout.findViewById(R.id.repate_contact).setOnClickListener(new TransformationRepeatReplaceListener(this, contactName));
		highSeaLine.setOnClickListener(new TransformationAccountPoolListener(this));
		oppTypeLine.setOnClickListener(new EventTraceClickListener(this));

		// Pre-convert request for this lead and account type.
		Url url = new Url("/mobile/lead/pre-convert.action");
		url.putLong("leadId", leadEntity.id);
		url.putLong("entityType", accountTypeId);
		Request request = new Request(url, new ResponseHandler<JsonTransformation>(JsonTransformation.class),
				UserPrefs.loadUser().getCredential(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new TransformationInfoCallback(this, this));
	}

	/**
	 * Name rows: the title, an editable text with a clear icon that shows while focused.
	 */
	EditText bindNameLine(View line, int title, String value) {
		((TextView) line.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, title));
		EditText input = (EditText) line.findViewById(R.id.edit_now);
		input.setText(value);
		ImageView clear = (ImageView) line.findViewById(R.id.delete_all);
		input.setOnFocusChangeListener(new TransformationFocusIconListener(this, clear));
		clear.setOnClickListener(new TransformationClearTextListener(this, input));
		line.setOnClickListener(new TransformationFocusEditListener(this, input));
		// The input is returned so the caller can attach more listeners, as onCreate does for the
		// contact name.
		return input;
	}

	/**
	 * Turns a row into a choice row: the chosen text shows and its click ends in the picker.
	 */
	void showChooseLine(View line) {
		line.setVisibility(View.VISIBLE);
		line.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.confirm) {
			convert(false);
		} else if (v.getId() == R.id.add_more_layout) {
			// The toggle runs first, so panelCollapsed already holds the new state when it is
			// checked below.
			new ToggleClickListener(this).onClick(v);
			// Types are fetched only when the panel is now open and none are loaded yet. Closing
			// the panel sends nothing.
			if (!panelCollapsed && businessTypes == null) {
				Url url = new Url("/mobile/opportunity/entity-types.action");
				Request request = new Request(url, new ResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class),
						UserPrefs.loadUser().getCredential(), 1);
				startAsync(R.string.waiting, new IpcResultTask(request), new ItemTypeCallback(this, this));
			}
		}
	}

	void selectEntityType(long id) {
		selectedTypeId = id;
	}

	/**
	 * Loads the required opportunity fields of the chosen opportunity type.
	 */
	void applyEntityType() {
		Url url = new Url("/mobile/lead/get-must-items.action");
		// For example, with selectedEntityType id 5 and selectedTypeId 3 the request sends 5. With
		// selectedEntityType null it sends 3.
		url.putLong("entityType", selectedEntityType != null ? selectedEntityType.id : selectedTypeId);
		Request request = new Request(url, new ResponseHandler<JsonOppMustItems>(JsonOppMustItems.class),
				UserPrefs.loadUser().getCredential(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new OppMustItemsCallback(this, this));
	}

	/**
	 * Looks up records with the typed name, as EntityUpdate.searchCustomize does; ContactStatusCallback
	 * flags duplicates on the icon.
	 */
	void checkRepeatContact(EditText input, ImageView icon) {
		String name = input.getText().toString().trim();
		// Blank or space-only names send no request, so the icon is left as it was.
		if (!TextUtils.isEmpty(name)) {
			Url url = new Url("/mobile/customize/search.action");
			url.put("key", name);
			url.addParam("page", 1);
			// Integer.MAX_VALUE as the size asks for every match in one page.
			url.addParam("size", Integer.MAX_VALUE);
			Request request = new Request(url, new ResponseHandler<JsonCustomizes>(JsonCustomizes.class),
					UserPrefs.loadUser().getCredential(), 0);
			startAsync(-1, new IpcResultTask(request), new ContactStatusCallback(this, this, icon));
		}
	}

	/**
	 * Location fields of the opportunity: the row is kept so clearing the address resets it.
	 */
	void bindTypeEntryItem(JsonItem item) {
		EntityDataHolder.ItemValue value = oppHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		// Only a View entry has a row. Then locationLine becomes that view's parent; otherwise it
		// keeps its old value.
		if (value != null && value.value instanceof View) {
			locationLine = (View) ((View) value.value).getParent();
		}
	}

	/**
	 * The state row becomes the region row; its current state, city and region feed the map.
	 */
	void bindRegionItem(JsonItem item) {
		EntityDataHolder.ItemValue value = accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		if (value != null && value.value instanceof View) {
			// The region row becomes chooseView, which bindAddressItem then uses as the address
			// line.
			chooseView = (View) ((View) value.value).getParent();
			useProvincial = true;
		}
		// Later items with the same property name overwrite earlier ones. Names other than state,
		// city and region are skipped.
		for (JsonItem accountItem : jsonTransformation.accMustItems) {
			if ("state".equals(accountItem.getEntryPropertyNameOnly())) {
				province = accountItem.getItemValue();
			} else if ("city".equals(accountItem.getEntryPropertyNameOnly())) {
				city = accountItem.getItemValue();
			} else if ("region".equals(accountItem.getEntryPropertyNameOnly())) {
				region = accountItem.getItemValue();
			}
		}
	}

	/**
	 * The address row gets the map button, the clear button and tap-to-edit.
	 */
	void bindAddressItem(JsonItem item) {
		EntityDataHolder.ItemValue value = accountHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		// Without a View entry nothing is bound, and every address field keeps its value.
		if (value == null || !(value.value instanceof View)) {
			return;
		}
		inputView = (View) value.value;
		editView = (View) inputView.getParent();
		// Order matters: if bindRegionItem ran first, the region row is the address line;
		// otherwise the address edit row is.
		addressLine = chooseView != null ? chooseView : editView;
		// Without the region picker, the edit row also serves as chooseView, and the current
		// province, city and region are copied to the alt fields.
		if (!useProvincial) {
			chooseView = editView;
			altProvince = province;
			altCity = city;
			altRegion = region;
		}
		editView.findViewById(R.id.arrow).setOnClickListener(new AddressChooseClickListener(this));
		editView.setOnClickListener(new EditNowFocusListener(this));
		if (addressLine.findViewById(R.id.delete_all) != null) {
			addressLine.findViewById(R.id.delete_all).setOnClickListener(new ClearAddressClickListener(this));
		}
	}

	/**
	 * Sends the conversion: account name, type and pool, contact name, the required fields of each
	 * part and, with the panel open, the opportunity. retry repeats it after a failure dialog.
	 */
	void convert(boolean retry) {
		Url url = new Url("/mobile/lead/convert.action");
		Request request = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class),
				UserPrefs.loadUser().getCredential(), 0);
		// Every value goes in as a string part of one multipart body.
		request.multipartEntity = new MultipartEntity();
		newAccount.name = ((TextView) accountLayout.findViewById(R.id.edit_now)).getText().toString().trim();
		try {
			addPart(request, "leadId", leadEntity.id + "");
			addPart(request, "accountName", newAccount.name);
			addPart(request, "entityType", accountTypeId + "");
			addPart(request, "contactName", ((TextView) contactLayout.findViewById(R.id.edit_now)).getText().toString().trim());
			if (selectedHighSea != null) {
				addPart(request, "highSeaId", selectedHighSea.id + "");
			}
			addValues(request, accountHolder);
			addValues(request, contactHolder);
			// The opportunity is sent only when the panel is open and its holder has been built.
			// Its type id follows the same choice as in applyEntityType.
			if (!panelCollapsed && oppHolder != null) {
				addPart(request, "addOpportunity", "true");
				addPart(request, "opportunityEntityType", selectedEntityType != null ? selectedEntityType.id + "" : selectedTypeId + "");
				addValues(request, oppHolder);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startAsync(R.string.waiting, new IpcResultTask(request), new ActionResultCallback(this, this));
	}

	/**
	 * A null holder adds nothing. Each collected entry becomes one part under its own key.
	 */
	private void addValues(Request request, EntityDataHolder holder) throws UnsupportedEncodingException {
		if (holder != null) {
			for (Map.Entry<String, String> entry : holder.collectValues().entrySet()) {
				addPart(request, entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Null values are sent as empty strings rather than skipped.
	 */
	private void addPart(Request request, String key, String value) throws UnsupportedEncodingException {
		request.multipartEntity.addPart(key, StringBodyFactory.createStringBody(value == null ? "" : value));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without data change nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 19) {
			// Code 19 returns a pool as "chosen_object", and its name is shown on the pool row.
			JsonHighSeaPool pool = data.getParcelableExtra("chosen_object");
			if (pool != null) {
				selectedHighSea = pool;
				((TextView) highSeaLine.findViewById(R.id.choose_now)).setText(pool.name);
			}
		} else if (requestCode == 34) {
			location = data.getParcelableExtra("location");
			// The address text is written only once bindAddressItem has set editView, but location
			// is kept either way.
			if (location != null && editView != null) {
				((TextView) editView.findViewById(R.id.edit_now)).setText(location.address);
			}
		}
	}
}
