/*
 * Shows one company found by search and lets the user act on it. onCreate looks up the views,
 * reads companyId from the intent and requests the detail. bindDetail fills every section from a
 * JsonCompanyDetail, and onClick uses the companyDetail field to favourite or unfavourite the
 * company, convert it to a lead, start account creation through loadEntityTypes, open its homepage
 * or map, or offer the secretary's numbers. Returning from account creation reloads the detail.
 * Listeners on the two collapsible text classes are registered in onCreate and cleared in
 * onDestroy.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.JsonElement.JsonConvertLeadResults;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.CollapsibleTextView;
import com.quanorel.ingage.app.widget.CollapsibleTextView2;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.IntentHelper;

public class CompanyDetail extends AsyncBaseActivity {

	private String companyId;
	private TextView nameView;
	private CollapsibleTextView descriptionView;
	private TextView fundView;
	private TextView countView;
	private TextView addressView;
	private ImageView descriptionArrowView;
	private ImageView mapIconView;

	private CollapsibleTextView.OnStateChangeListener descriptionToggleListener;
	private CollapsibleTextView2.OnStateChangeListener businessToggleListener;
	private LinearLayout contactsContainer;
	private RelativeLayout addressLayout;
	/**
	 * While this is null, onClick ignores every button except back.
	 */
	JsonCompanyDetail companyDetail;
	TextView noContactView;

	private LinearLayout managersContainer;
	ImageView collectionIconView;
	TextView collectionTextView;
	private LinearLayout collectionLayout;
	TextView transferLeadTextView;
	ImageView transferLeadIconView;
	/**
	 * Request code for the AccountCreate screen; onActivityResult reloads the detail whatever
	 * result comes back.
	 */
	private static final int REQUEST_CODE_CREATE_ACCOUNT = 169;

	private View contactItemView;
	private View managerItemView;
	IosUperLayout popupLayout;
	private TextView stockCodeView;
	private TextView secretaryNameView;
	private ImageView secretaryPhoneButton;

	public static final String EXTRA_CONVERT_FLAG = "convertFlag";
	public static final String EXTRA_COMPANY_ID = "company_id";

	private ImageView businessArrowView;
	private CollapsibleTextView2 businessView;
	private RelativeLayout secretaryLayout;
	private RelativeLayout executivesLayout;
	public static final int REQUEST_CODE_917 = 917;
	public static final int REQUEST_CODE_918 = 918;
	public static final int REQUEST_CODE_919 = 919;
	public static final int REQUEST_CODE_920 = 920;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_detail);

		// Runs before the request starts, so every view field that bindDetail and onClick use is
		// assigned by the time a result is bound.
		initViews();

		companyId = getIntent().getStringExtra("companyId");
		// The detail is fetched as page 1; onActivityResult repeats this same call to refresh the
		// screen.
		loadDetail(1, companyId);
		initListeners();
	}

	/**
	 * Both setListener calls are static, so each listener is held by its class rather than by a
	 * single view. onDestroy resets both to null.
	 */
	private void initListeners() {
		descriptionToggleListener = new DescriptionArrowListener();
		CollapsibleTextView.setListener(descriptionToggleListener);

		businessToggleListener = new BusinessArrowListener();
		CollapsibleTextView2.setListener(businessToggleListener);
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the classes no longer hold this activity's inner
		// listeners, which refer to its arrow views.
		CollapsibleTextView.setListener(null);
		CollapsibleTextView2.setListener(null);
		super.onDestroy();
	}

	private void initViews() {
		descriptionArrowView = (ImageView) findViewById(R.id.iv_black_arrow);
		descriptionArrowView.setOnClickListener(this);

		businessArrowView = (ImageView) findViewById(R.id.iv_black_arrow_business);
		businessArrowView.setOnClickListener(this);

		mapIconView = (ImageView) findViewById(R.id.iv_goto_map);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		noContactView = (TextView) findViewById(R.id.tv_contact_not_available);
		addressLayout.setOnClickListener(this);
		stockCodeView = (TextView) findViewById(R.id.tv_stock_code);

		managersContainer = (LinearLayout) findViewById(R.id.ll_manage);
		secretaryNameView = (TextView) findViewById(R.id.tv_secretary_name);
		secretaryPhoneButton = (ImageView) findViewById(R.id.iv_secretary_phone);
		secretaryPhoneButton.setOnClickListener(this);
		secretaryLayout = (RelativeLayout) findViewById(R.id.rl_secretary);
		executivesLayout = (RelativeLayout) findViewById(R.id.rl_executives);

		collectionTextView = (TextView) findViewById(R.id.tv_collection);
		collectionIconView = (ImageView) findViewById(R.id.iv_collection);

		transferLeadTextView = (TextView) findViewById(R.id.tv_find_customer_transfer_lead);
		transferLeadIconView = (ImageView) findViewById(R.id.iv_find_customer_tranfer_lead);

		descriptionView = (CollapsibleTextView) findViewById(R.id.tv_description);
		businessView = (CollapsibleTextView2) findViewById(R.id.tv_business);
		fundView = (TextView) findViewById(R.id.tv_fund);
		countView = (TextView) findViewById(R.id.tv_count);
		nameView = (TextView) findViewById(R.id.tv_name);
		addressView = (TextView) findViewById(R.id.tv_address);
		popupLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
		popupLayout.setVisibility(View.GONE);
		findViewById(R.id.ll_transfer_account).setOnClickListener(this);
		findViewById(R.id.ll_transfer_lead).setOnClickListener(this);
		findViewById(R.id.iv_go_back).setOnClickListener(this);
		findViewById(R.id.ll_homepage).setOnClickListener(this);

		collectionLayout = (LinearLayout) findViewById(R.id.ll_collection);
		collectionLayout.setOnClickListener(this);

		contactsContainer = (LinearLayout) findViewById(R.id.ll_contact);
	}

	/**
	 * The parameter shadows the field, so only the passed object is read. A null text field leaves
	 * its view unchanged, while an empty one shows the not-available text. The convertFlg and
	 * isCollectedFlg checks only switch views to their done look; a 0 flag does not reset them.
	 */
	void bindDetail(JsonCompanyDetail companyDetail) {

		// Only listed companies (listed == 1) get the stock code, secretary and executives
		// sections; any other value hides all three.
		if (companyDetail.listed == 1) {
			if ((companyDetail.stockCode != null) && !TextUtils.isEmpty(companyDetail.stockCode)) {
				stockCodeView.setVisibility(View.VISIBLE);
				// The template's {replace1} placeholder is replaced by the stock code; a template
				// "Code: {replace1}" with stockCode "600000" would give "Code: 600000".
				String replacedString = LabelUtils.getTemplateString(this, R.string.stock_code).replace("{replace1}",
						companyDetail.stockCode + "");
				stockCodeView.setText(replacedString);

			}
			secretaryLayout.setVisibility(View.VISIBLE);
			executivesLayout.setVisibility(View.VISIBLE);

			if (companyDetail.secretary != null) {
				if ((companyDetail.secretary != null) && !TextUtils.isEmpty(companyDetail.secretary.name)) {
					secretaryNameView.setText(companyDetail.secretary.name);
				} else {
					secretaryNameView.setText(getString(R.string.not_available));
				}

			}

			// All phone entries are joined into one string, so the button shows when any entry is
			// non-empty: ["", "123"] gives "123" and a visible button, while ["", ""] gives "" and
			// hides it.
			if (companyDetail.secretary != null) {

				if ((companyDetail.secretary.phonesAndTels == null) || (companyDetail.secretary.phonesAndTels.size() < 1)) {
					secretaryPhoneButton.setVisibility(View.GONE);
				} else {
					String phoneNum = "";
					for (int i = 0; i < companyDetail.secretary.phonesAndTels.size(); i++) {
						phoneNum = phoneNum + companyDetail.secretary.phonesAndTels.get(i);

					}
					if (TextUtils.isEmpty(phoneNum)) {

						secretaryPhoneButton.setVisibility(View.GONE);
					} else {
						secretaryPhoneButton.setVisibility(View.VISIBLE);
					}
				}

			} else {
				secretaryLayout.setVisibility(View.GONE);
			}

			// Old manager rows are cleared only when the new list has entries; an empty list adds
			// nothing and leaves earlier rows in place.
			if (companyDetail.managers != null) {

				if ((companyDetail == null) || ((companyDetail.managers == null) || (companyDetail.managers.size() <= 0))) {

				} else {
					managersContainer.removeAllViews();
				}

				for (int i = 0; i < companyDetail.managers.size(); i++) {

					managerItemView = View.inflate(this, R.layout.company_manager, null);
					TextView nameView = (TextView) managerItemView.findViewById(R.id.tv_name);
					TextView positionView = (TextView) managerItemView.findViewById(R.id.tv_position);

					if (!TextUtils.isEmpty(companyDetail.managers.get(i).name)) {
						nameView.setText(companyDetail.managers.get(i).name);
					}
					if (!TextUtils.isEmpty(companyDetail.managers.get(i).title)) {
						positionView.setText(companyDetail.managers.get(i).title);
					}

					managersContainer.addView(managerItemView);
				}

			} else {
				executivesLayout.setVisibility(View.GONE);
			}

		} else {
			stockCodeView.setVisibility(View.GONE);
			secretaryLayout.setVisibility(View.GONE);
			executivesLayout.setVisibility(View.GONE);
		}

		if (companyDetail.convertFlg == 1) {
			transferLeadTextView.setText(getString(R.string.transfer_lead_ed));
			transferLeadTextView.setTextColor(Color.parseColor("#55acee"));
			transferLeadIconView.setImageResource(R.drawable.find_customer_transfer_lead_selected);
		}

		if (companyDetail.isCollectedFlg == 1) {
			collectionIconView.setImageResource(R.drawable.collection_selected);
			collectionTextView.setText(getString(R.string.favorited));
		}

		nameView.setText(companyDetail.name);

		// The same pattern repeats for count, description, business and address: null skips the
		// view, and an empty string shows not-available.
		if (companyDetail.fund != null) {
			if (TextUtils.isEmpty(companyDetail.fund)) {
				fundView.setText(getString(R.string.not_available));
			} else {
				fundView.setText(companyDetail.fund);
			}
		}

		if (companyDetail.count != null) {
			if (TextUtils.isEmpty(companyDetail.count)) {
				countView.setText(getString(R.string.not_available));
			} else {
				countView.setText(companyDetail.count);
			}

		}

		if (companyDetail.description != null) {
			if (TextUtils.isEmpty(companyDetail.description)) {

				descriptionView.setText(getString(R.string.not_available).trim(), TextView.BufferType.NORMAL);
			} else {
				descriptionView.setText(companyDetail.description.trim(), TextView.BufferType.NORMAL);
			}
		}

		if (companyDetail.business != null) {
			if (TextUtils.isEmpty(companyDetail.business)) {

				// The business text is parsed as HTML, so its markup is rendered; the description
				// above is set as plain trimmed text.
				businessView.setText(Html.fromHtml(getString(R.string.not_available).trim()), TextView.BufferType.NORMAL);
			} else {
				businessView.setText(Html.fromHtml(companyDetail.business.trim()), TextView.BufferType.NORMAL);
			}
		}

		if (companyDetail.address != null) {
			if (TextUtils.isEmpty(companyDetail.address)) {
				addressView.setText(getString(R.string.not_available));
				// The map icon is hidden when there is no address, though the address row stays
				// clickable.
				mapIconView.setVisibility(View.GONE);
			} else {
				addressView.setText(companyDetail.address);
				mapIconView.setVisibility(View.VISIBLE);
			}
		}

		// An empty contact list shows noContactView; a later non-empty list hides it again.
		if (companyDetail == null || companyDetail.contacts == null || companyDetail.contacts.size() <= 0) {
			noContactView.setVisibility(View.VISIBLE);
		} else {
			contactsContainer.removeAllViews();
			noContactView.setVisibility(View.GONE);
		}

		// Each row's call icon stores its contact index as a tag, and every listener gets the
		// whole detail object.
		if (companyDetail.contacts != null) {
			for (int i = 0; i < companyDetail.contacts.size(); i++) {

				contactItemView = View.inflate(this, R.layout.company_contact_way, null);
				TextView nameView = (TextView) contactItemView.findViewById(R.id.tv_name);
				TextView positionView = (TextView) contactItemView.findViewById(R.id.tv_position);

				if (!TextUtils.isEmpty(companyDetail.contacts.get(i).name)) {
					nameView.setText(companyDetail.contacts.get(i).name);
				}
				if (!TextUtils.isEmpty(companyDetail.contacts.get(i).title)) {
					positionView.setText(companyDetail.contacts.get(i).title);
				}

				ImageView imageViewForCallType = (ImageView) contactItemView.findViewById(R.id.iv_call);
				imageViewForCallType.setTag(i);
				// phoneAndTelList must be non-null. The icon is grey when the list is empty or all
				// of its entries join to an empty string, and normal when any entry has text.
				if (companyDetail.contacts.get(i).phoneAndTelList.size() < 1) {

					imageViewForCallType.setImageResource(R.drawable.colleague_phone_grey);
				} else {
					String phoneNum = "";
					for (int j = 0; j < companyDetail.contacts.get(i).phoneAndTelList.size(); j++) {
						phoneNum = phoneNum + companyDetail.contacts.get(i).phoneAndTelList.get(j);
					}
					if (TextUtils.isEmpty(phoneNum)) {

						imageViewForCallType.setImageResource(R.drawable.colleague_phone_grey);

					} else {
						imageViewForCallType.setImageResource(R.drawable.colleague_phone);
					}

				}

				imageViewForCallType.setOnClickListener(new ContactPhoneClickListener(CompanyDetail.this, companyDetail));

				contactsContainer.addView(contactItemView);
			}

		}

	}

	/**
	 * Both favourite requests send companyId from the intent rather than companyDetail.company_id,
	 * and pass -1 to startAsync where loadEntityTypes and convertToLead pass R.string.waiting.
	 */
	public void addFavorites() {
		Url url = new Url("/mobile/smart-search/add-favorites.action");
		url.put("companyIds", companyId);
		ResponseHandler<JsonCompanies> handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);

		startAsync(-1, new IpcResultTask(request), new AddFavoriteCallback(CompanyDetail.this, this));
	}

	public void removeFavorites() {
		Url url = new Url("/mobile/smart-search/del-favorites.action");
		url.put("companyIds", companyId);
		ResponseHandler<JsonCompanies> handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);

		startAsync(-1, new IpcResultTask(request), new RemoveFavoriteCallback(CompanyDetail.this, this));
	}

	/**
	 * The page value becomes the Request's last argument. The response is parsed into
	 * JsonCompanyDetail and handed to CompanyDetailCallback.
	 */
	private void loadDetail(int page, String companyId) {
		Url url = new Url("/mobile/smart-search/detail.action");
		url.put("companyId", companyId);
		ResponseHandler<JsonCompanyDetail> handler = new ResponseHandler<JsonCompanyDetail>(JsonCompanyDetail.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), page);

		startAsync(-1, new IpcResultTask(request), new CompanyDetailCallback(this, this));
	}

	/**
	 * Unlike the other requests, this one uses JsonResponseHandler. The same URL is also handed to
	 * PreloadRequests and preloaded before the request starts.
	 */
	private void loadEntityTypes() {
		Url url = new Url("/mobile/account/entity-types.action");
		JsonResponseHandler<JsonMulBusinessType> handler = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);

		PreloadRequests preloadRequests = new PreloadRequests();
		preloadRequests.addUrl(url);
		preloadRequests.preload();

		startAsync(R.string.waiting, new IpcResultTask(request), new BusinessTypeCallback(this, this));
	}

	/**
	 * The loaded detail goes to AccountCreate under the same "json_company_detail" key that
	 * CompanyContactList reads. An account type is attached only when accountTypeId is positive,
	 * so -1 or 0 sends no ACCOUNT_TYPE extra.
	 */
	void openAccountCreate(String accountType, long accountTypeId, boolean showTransferLead) {

		JsonMultyType currentAccountType = new JsonMultyType();
		currentAccountType.typeName = accountType;
		currentAccountType.id = accountTypeId;

		Intent intent = new Intent();
		intent.setClass(CompanyDetail.this, AccountCreate.class);
		if ((accountTypeId != -1L) && (accountTypeId > 0)) {

			intent.putExtra("ACCOUNT_TYPE", currentAccountType);
		}

		Bundle bundle = new Bundle();
		bundle.putParcelable("json_company_detail", companyDetail);
		intent.putExtras(bundle);
		intent.putExtra("from_find_customer", true);
		intent.putExtra("should_scan", false);
		intent.putExtra("show_type", showTransferLead);
		intent.putExtra("from_high_sea", false);

		startActivityForResult(intent, REQUEST_CODE_CREATE_ACCOUNT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result reloads the detail. On RESULT_OK the lead button is also switched to its
		// converted look at once, before the reload returns.
		if (requestCode == REQUEST_CODE_CREATE_ACCOUNT) {
			if (resultCode == RESULT_OK) {
				loadDetail(1, companyId);
				transferLeadIconView.setImageResource(R.drawable.find_customer_transfer_lead_selected);
				transferLeadTextView.setText(getString(R.string.transfer_lead_ed));
			} else {
				loadDetail(1, companyId);
			}
		}
	}

	/**
	 * Uses companyDetail.company_id, so it relies on onClick calling it only after its non-null
	 * check on companyDetail.
	 */
	private void convertToLead() {
		Url url = new Url("/mobile/smart-search/convert-company-to-lead.action");
		url.put("companyIds", companyDetail.company_id);
		ResponseHandler<JsonConvertLeadResults> handler = new ResponseHandler<JsonConvertLeadResults>(JsonConvertLeadResults.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);

		startAsync(R.string.waiting, new IpcResultTask(request), new ConvertLeadCallback(this, this));
	}

	public void showAlert(String title, String message) {
		UiHelper.showAlertDialog(this, title, message, LabelUtils.getLabelFromApp(R.string.ok_i_konw), new NoOpClickListener(this));
	}

	/**
	 * State 2 shows the down arrow and state 1 the up arrow. Any other value only makes the arrow
	 * visible and keeps its current image.
	 */
	private class DescriptionArrowListener implements CollapsibleTextView.OnStateChangeListener {

		@Override
		public void onStateChanged(int state) {
			descriptionArrowView.setVisibility(View.VISIBLE);
			if (state == 2) {
				descriptionArrowView.setImageResource(R.drawable.black_down);
			} else
			if (state == 1) {
				descriptionArrowView.setImageResource(R.drawable.black_up);
			}

		}
	}

	
	/**
	 * Same mapping as DescriptionArrowListener, applied to the business section's arrow.
	 */
	private class BusinessArrowListener implements CollapsibleTextView2.OnStateChangeListener {

		@Override
		public void onStateChanged(int state) {
			businessArrowView.setVisibility(View.VISIBLE);
			if (state == 2) {
				businessArrowView.setImageResource(R.drawable.black_down);
			} else if (state == 1) {
				businessArrowView.setImageResource(R.drawable.black_up);
			}

		}

	}
	
	
	
	@Override
	public void onClick(View v) throws NullPointerException {
		 NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.iv_go_back) {
			finish();
		}

		// All actions below need loaded detail data.
		if (companyDetail != null) {
			if (v.getId() == R.id.ll_transfer_lead) {

				// The permission check comes first: without lead-create permission an alert is
				// shown. With permission, an already converted company (convertFlg 1) gets a
				// different alert, and any other value starts the conversion.
				if (JsonMenuItem.canCreate("lead")) {
					if (companyDetail.convertFlg == 1) {
						UiHelper.showAlertDialog(this, "", LabelUtils.getTemplateString(this, R.string.this_lead_exist_please_try_other_lead),
								LabelUtils.getLabelFromApp(R.string.ok), null);
					} else {
						convertToLead();
					}
				} else {
					UiHelper.showAlertDialog(this, "", LabelUtils.getTemplateString(this, R.string.you_have_not_create_lead_authority),
							LabelUtils.getLabelFromApp(R.string.ok), null);

				}
			} else if (v.getId() == R.id.ll_transfer_account) {
				// Entity types are fetched first; BusinessTypeCallback receives that result.
				loadEntityTypes();
			} else if (v.getId() == R.id.ll_homepage) {
				String url = "";
				if (companyDetail.homePage != null && !TextUtils.isEmpty(companyDetail.homePage)) {
					url = companyDetail.homePage;
				} else {
					// Without a homepage, this falls back to a web search with the encoded company
					// name.
					url = "http://www.baidu.com/s?wd=" + Uri.encode(companyDetail.name);

				}
				IntentHelper.openUrl(this, url);
			} else if (v.getId() == R.id.ll_collection) {

				// Only isCollectedFlg 0 adds a favourite; any other value removes it.
				if (companyDetail != null && companyDetail.isCollectedFlg == 0) {
					addFavorites();
				} else {
					removeFavorites();
				}
			} else if (v.getId() == R.id.iv_secretary_phone) {
				// Only the first entry of phones and of tels is offered. The button sits in the
				// secretary section, which bindDetail hides when secretary is null.
				String fixPhone = null;
				String mobilePhone = null;
				if (companyDetail.secretary.phones != null && companyDetail.secretary.phones.size() > 0) {
					if (!TextUtils.isEmpty(companyDetail.secretary.phones.get(0))) {
						mobilePhone = companyDetail.secretary.phones.get(0);
					}
				}

				if (companyDetail.secretary.tels != null && companyDetail.secretary.tels.size() > 0) {
					if (!TextUtils.isEmpty(companyDetail.secretary.tels.get(0))) {
						fixPhone = companyDetail.secretary.tels.get(0);
					}
				}

				if (companyDetail.secretary != null && companyDetail.secretary.phones != null && companyDetail.secretary.phones.size() > 0) {
					mobilePhone = companyDetail.secretary.phones.get(0);
				}

				// The sheet opens only if at least one number is non-empty, and number counts
				// them. For example, an empty tel and phone "123" give number 1, configure(..., 1)
				// and a single mobile item.
				if (!(TextUtils.isEmpty(fixPhone) && TextUtils.isEmpty(mobilePhone))) {
					BottomDialogNew bdn = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);
					int number;
					number = 0;
					if (!TextUtils.isEmpty(fixPhone)) {
						number++;

					}
					if (!TextUtils.isEmpty(mobilePhone)) {
						number++;
					}
					// Both listeners are attached before the sheet is filled and shown.
					bdn.setItemClickListener(new CompanyCallListener(this));
					bdn.setDismissListener(new CompanySmsListener(this));

					if (number > 0 && bdn != null) {
						bdn.configure(false, "", 0, number);

						if (!TextUtils.isEmpty(fixPhone)) {
							// The landline is added with false and the mobile number with true.
							bdn.addPhoneItem(fixPhone, false);
						}
						if (!TextUtils.isEmpty(mobilePhone)) {
							bdn.addPhoneItem(mobilePhone, true);
						}

					}
					bdn.setVisibility(View.VISIBLE);
				}

			}

			else if (v.getId() == R.id.rl_address) {
				// A missing latitude or longitude falls back to a web map search for the encoded
				// address. Otherwise both strings are parsed with LabelUtils.parseNumber and
				// passed to LocationMap.
				if (TextUtils.isEmpty(companyDetail.latitude) || TextUtils.isEmpty(companyDetail.longitude)) {
					String address = companyDetail.address;
					String url = "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(address);
					IntentHelper.openUrl(this, url);
				} else {
					LocationMap.startMap(this, LabelUtils.parseNumber(companyDetail.latitude).doubleValue(),
							LabelUtils.parseNumber(companyDetail.longitude).doubleValue(), companyDetail.address, "");
				}
			}

			else if (v.getId() == R.id.iv_black_arrow) {
				// forceCollapse is a class-wide flag; requestLayout asks the view for a new layout
				// pass after the flag is set.
				CollapsibleTextView.forceCollapse = true;
				descriptionView.requestLayout();
			} else if (v.getId() == R.id.iv_black_arrow_business) {
				CollapsibleTextView2.forceCollapse = true;
				businessView.requestLayout();
			}

		}

	}

	/**
	 * context is cast to Activity, so it must be one. clz chooses the screen to launch, and the
	 * "companyId" key matches the one onCreate reads.
	 */
	public static void start(Context context, String companyId, Class<?> clz, int reqCode) {
		Intent intent = new Intent(context, clz);
		intent.putExtra("companyId", companyId);
		((Activity) context).startActivityForResult(intent, reqCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible popup and consumes the key. Otherwise it finishes the
		// activity and still passes the event to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (popupLayout.getVisibility() == View.VISIBLE) {
				popupLayout.setVisibility(View.GONE);
				return true;
			}

			else
				finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
