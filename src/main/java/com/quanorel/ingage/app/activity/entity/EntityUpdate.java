/*
 * Drives an editable form for one server-side entity: onCreate reads the launch extras into
 * dataHolder, builds the header and containers, then calls the subclass initData unless a scan was
 * requested. When the item list arrives, onItemsLoaded splits it once into general and optional
 * items, builds a row per general item through EntityDataHolder, and replaces some generated rows
 * (region wheels, address, search box) with custom rows while keeping their position. Picker
 * screens return through onActivityResult, which writes the choice into the view registered in
 * dataHolder.getFieldValues() for that field. Saving collects those views' values, may add derived
 * names, validates them and sends them through the subclass URL and response class. Cancelling
 * compares current view values with the snapshots taken when each row was built.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.CityEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.DistrictEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.ProvinceEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.ProvinceXmlHandler;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.WheelChangeListener;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.WheelView;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.adapters.WheelArrayAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWxCustomizes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 实体编辑的基础抽象Activity。 所有的实体编辑Activity都继承自这里。
 */

public abstract class EntityUpdate extends AsyncBaseActivity implements
		View.OnClickListener, WheelChangeListener {

	/**
	 * Tag passed to DebugLog when a picker returns no data and when the outgoing parameter map is
	 * logged.
	 */
	protected static final String LOG_TAG = "EntityCreate";

	/**
	 * Receives member, owner member and role id updates from picker results, and is skipped when
	 * null for members and owners.
	 */
	public JsonDetail detail;
	/**
	 * Full item list from the server in its original order; region, address, option placement and
	 * regex validation all read from it rather than from generalItems.
	 */
	public JsonItems items;
	/**
	 * Handed to dataHolder.setSelectedEntity the first time filterItems runs.
	 */
	public JsonIdName idName;
	/**
	 * Role id returned with the roles picker result and copied into detail.roleId.
	 */
	public long selectedId;

	/**
	 * Stays null unless the "roles" extra is true, so dataHolder.editable is only overwritten in
	 * that case.
	 */
	protected Boolean hasRoles;
	/**
	 * Always assigned in onCreate from the boxed extra, so it is non-null afterwards and always
	 * reaches dataHolder.campaignEnabled.
	 */
	public Boolean hasMarket;

	/**
	 * 实体的ID。
	 */
	protected long entityId;

	/**
	 * Read from the "high_sea" parcelable extra and shared with dataHolder in onCreate.
	 */
	protected JsonHighSeaPool highSeaPool;

	/**
	 * Created by initController and used by almost every method for field views, value snapshots
	 * and collected values, so initController must run before any of them.
	 */
	public EntityDataHolder dataHolder;

	/**
	 * 当前用户。
	 */
	protected User user;

	/**
	 * Current wheel selections; loadProvinceData seeds them with the first province, city and
	 * district, and onChanged copies them into the state, city and region items.
	 */
	public String selectedState;
	public String selectedCity;

	public ImageView imageView;

	/**
	 * Each group of three records, for one replaced row, the generated row, the replacement row
	 * and the generated value TextView; the dateItem group is filled by setupAccountItem.
	 */
	public View generalItemView;
	public View generalItemRoot;
	public TextView generalItemTextView;
	public View dateItemRoot;
	public View dateItemView;
	public TextView dateItemTextView;
	public View regionItemView;
	public View regionItemRoot;
	public TextView regionItemTextView;

	/**
	 * Holds the visible rows; setup methods locate a generated row here by identity and reinsert
	 * the replacement at the same child index.
	 */
	public LinearLayout generalContainer;
	/**
	 * Used as a temporary parent when inflating option rows before they are moved into
	 * generalContainer.
	 */
	protected LinearLayout optionContainer;

	/**
	 * Only made visible after a successful item load, when its press-and-hold listener is
	 * attached.
	 */
	protected View addMoreLayout;

	protected Dialog loadingDialog;

	protected TextView cancelButton;
	public TextView confirmButton;
	protected TextView titleView;

	/** Whether the form has been initialized. */
	public boolean initialized;

	public String selectedValue;
	public String entityCityText;
	/**
	 * Only when this is nonzero and entityCityText is non-empty does setupAccountItem show the
	 * city text in the generated field.
	 */
	public long entityAmount;

	/**
	 * Null until buildRequest runs; getUrl, encodeValue and the brandBelongId step in submitForm
	 * read it afterwards.
	 */
	protected Url requestUrl;

	/**
	 * Filled from the "members" extra of their picker results; memberList and ownerMemberList are
	 * also pushed to dataHolder.
	 */
	public ArrayList<JsonUser> memberList;
	public ArrayList<JsonUser> selectedUserList;
	public ArrayList<JsonUser> ownerMemberList;

	/**
	 * When nonzero, filterItems leaves out every item that is not updateable.
	 */
	public int appsAccountId;

	/**
	 * Wheel panel that lives inside the region row; these are null until setupRegionItem inflates
	 * that row, so showAddMoreOptions checks dealerView first.
	 */
	public View dealerView;
	public LinearLayout dealerLayout;
	public WheelView provinceWheel;
	public WheelView cityWheel;
	public WheelView districtWheel;
	/**
	 * Province names in XML order, indexed by the province wheel position; holds a single empty
	 * string if the asset cannot be read.
	 */
	public String[] provinceNames;

	public TextView searchTextView;
	public JsonCustomizes customizes;

	protected IosUperLayout iosUpperLayout;

	public String selectedKey;

	/**
	 * 可添加的item的勾选状态
	 */
	protected boolean[] selectedFlags;

	public View repeatItemView;
	public View repeatItemRoot;
	public TextView repeatTextView;
	public View multilineItemView;
	public View multilineItemRoot;
	public TextView multilineTextView;
	public View numberItemView;
	public View numberItemRoot;
	public TextView numberTextView;
	public View addressItemView;
	public View addressItemRoot;
	public TextView addressTextViewField;
	public LinearLayout addressLayout;
	public TextView searchTitleView;
	public View searchItemView;
	public View searchItemRoot;

	/**
	 * Disjoint split of the server items made once by filterItems; option items move out of
	 * optionItems once added to the form.
	 */
	protected final ArrayList<JsonItem> optionItems = new ArrayList<JsonItem>();
	protected final ArrayList<JsonItem> generalItems = new ArrayList<JsonItem>();

	/**
	 * Counts option rows added to the form across every add-more round.
	 */
	protected int addedCount = 0;

	protected boolean fromHighSea = false;

	/**
	 * Lookup tables built by loadProvinceData and keyed by display name: province to its city
	 * names, city to its district names, and district to its code.
	 */
	public Map<String, String[]> cityMapByState = new HashMap<String, String[]>();
	public Map<String, String[]> regionMapByCity = new HashMap<String, String[]>();
	public Map<String, String> regionCodeMap = new HashMap<String, String>();

	/**
	 * Empty until a district is chosen or the data load seeds it.
	 */
	public String selectedRegion = "";
	public String selectedRegionCode = "";

	/**
	 * Result of the location picker; replaced by the locationList entry with the same id when one
	 * exists.
	 */
	public JsonLocation location = new JsonLocation();
	public ArrayList<JsonLocation> locationList = new ArrayList<JsonLocation>();

	private List<JsonColleague> colleagueList = new ArrayList<JsonColleague>();

	/**
	 * Cleared by the first wheel change.
	 */
	public boolean firstLoad = true;

	/**
	 * Appended to the displayed approval target name when buildParamMap builds the name parameter.
	 */
	public String approvalTargetSuffix = "";

	/**
	 * A value of -1 means the row has not been located yet; the first setup call stores its child
	 * index so later calls reinsert the replacement in the same slot.
	 */
	public int generalItemIndex = -1;
	public int dateItemIndex = -1;

	/**
	 * Makes filterItems run only once, so repeated item loads do not add items twice to the two
	 * lists.
	 */
	protected boolean itemsFiltered = false;
	boolean canEdit = true;

	public int regionItemIndex = -1;

	/**
	 * Filled by setupRegionItem from the non-empty state, city and region values in items.
	 */
	String initialState = "";
	String initialCity = "";
	String initialRegion = "";

	public int repeatItemIndex = -1;
	public int multilineItemIndex = -1;
	public int numberItemIndex = -1;
	public int addressItemIndex = -1;

	/**
	 * Set by setupAddressItem; the location bar in the address row is only shown when all three
	 * are true.
	 */
	public boolean hasState = false;
	public boolean hasCity = false;
	public boolean hasRegion = false;

	public int searchItemIndex = -1;

	/**
	 * One watcher instance shared with the address EditText.
	 */
	TextWatcher textWatcher = new AddressTextWatcher(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initController and initHeader look views up.
		setContentView(getLayoutId());
		user = UserPrefs.loadUser();
		// Must run before the extras below are copied into dataHolder.
		initController();
		highSeaPool = (JsonHighSeaPool) getIntent().getParcelableExtra("high_sea");
		fromHighSea = getIntent().getBooleanExtra("from_high_sea", false);
		appsAccountId = getIntent().getIntExtra("apps_account_id", 0);
		// Copied even when the extra is missing, in which case dataHolder receives null.
		dataHolder.highSeaPool = highSeaPool;
		if (getIntent().getBooleanExtra("roles", false)) {
			hasRoles = getIntent().getBooleanExtra("roles", false);
		}
		hasMarket = getIntent().getBooleanExtra("hasmarket", false);
		if (hasRoles != null) {
			dataHolder.editable = hasRoles;
		}
		if (hasMarket != null) {
			dataHolder.campaignEnabled = hasMarket;
		}
		// The add-more row stays hidden until the items load.
		addMoreLayout = findViewById(R.id.add_more_layout);
		initHeader();
		initContainers();
		// When "should_scan" is true, initData is not called here and the form stays empty until
		// something else loads it.
		boolean shouldScan = getIntent().getBooleanExtra("should_scan", false);
		if (!shouldScan) {
			initData();
		}
	}

	/**
	 * Layout inflated by onCreate; an override must still contain the header, container and
	 * add-more ids looked up in this class.
	 */
	public int getLayoutId() {
		return R.layout.activity_edit_all;
	}

	/**
	 * Returns null until a save has built a request.
	 */
	public Url getUrl() {
		return requestUrl;
	}

	/**
	 * 拓展Activity 添加对应的controller
	 */
	public void initController() {
		// Subclasses override this to install their own holder; it must leave dataHolder non-null.
		dataHolder = new EntityDataHolder(this);
	}

	/**
	 * Must run after regionItemRoot is inflated, since the wheels are looked up inside its dealer
	 * view; the dealer view is also handed to dataHolder as separatorView.
	 */
	private void initDealerViews() {
		dealerView = regionItemRoot.findViewById(R.id.dealer);
		dataHolder.separatorView = dealerView;
		dealerLayout = (LinearLayout) dealerView
				.findViewById(R.id.layout_dealer);
		provinceWheel = (WheelView) dealerLayout.findViewById(R.id.id_province);
		cityWheel = (WheelView) dealerLayout.findViewById(R.id.id_city);
		districtWheel = (WheelView) dealerLayout.findViewById(R.id.id_district);
	}

	/**
	 * The activity itself receives wheel changes, and onChanged tells the three wheels apart by
	 * identity.
	 */
	private void bindDealerListeners() {
		dealerView.setOnClickListener(this);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * Loads the province tables, feeds province names to the first wheel and lets
	 * updateProvinceWheel fill the city and district wheels, showing seven rows each.
	 */
	private void setupDealerWheels() {
		loadProvinceData();
		provinceWheel.setViewAdapter(new WheelArrayAdapter(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateProvinceWheel();
		updateCityWheel();
	}

	/**
	 * A province change rebuilds the city and district wheels, a city change rebuilds the district
	 * wheel, and a district change reads the name at the new index from the selected city's list
	 * and looks up its code.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
		if (wheel == provinceWheel) {
			updateProvinceWheel();
		} else if (wheel == cityWheel) {
			updateCityWheel();
		} else if (wheel == districtWheel) {
			selectedRegion = regionMapByCity.get(selectedCity)[newIndex];
			selectedRegionCode = regionCodeMap.get(selectedRegion);
		}
		// The state item only gets its value, because after setupRegionItem the state field's view
		// is the region row's text, which the combined text below fills.
		for (JsonItem generalItem : generalItems) {
			if ("state".equals(generalItem.getEntryPropertyNameOnly())) {
				generalItem.itemValue = selectedState;
				DebugLog.logError("state", generalItem.itemValue);
				continue;
			} else if ("city".equals(generalItem.getEntryPropertyNameOnly())) {
				generalItem.itemValue = selectedCity;
				DebugLog.logError("city", generalItem.itemValue);
				((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(generalItem.getEntryPropertyName())).value)
						.setText(generalItem.itemValue);
				continue;
			} else if ("region".equals(generalItem.getEntryPropertyNameOnly())) {
				generalItem.itemValue = selectedRegion;
				DebugLog.logError("region", generalItem.itemValue);
				((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(generalItem.getEntryPropertyName())).value)
						.setText(generalItem.itemValue);
				continue;
			}
		}
		((TextView) regionItemRoot.findViewById(R.id.choose_now))
				.setText(selectedState + selectedCity + selectedRegion);
		firstLoad = false;
		// The clear icon appears as soon as any part is selected; it is never hidden here.
		if (!TextUtils.isEmpty(((TextView) regionItemRoot
				.findViewById(R.id.choose_now)).getText().toString())) {
			regionItemRoot.findViewById(R.id.delete_all).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * Reads the city at the city wheel's position for selectedState, or "" when the state has no
	 * city list, then resets the district wheel to its first entry and selects that district and
	 * its code.
	 */
	private void updateCityWheel() {
		int i = cityWheel.getCurrentItem();
		String[] cityNames = cityMapByState.get(selectedState);
		selectedCity = cityNames != null ? cityNames[i] : "";
		String[] regionNames = regionMapByCity.get(selectedCity);
		// A one-element placeholder keeps the district adapter from being empty when a city has no
		// districts.
		if (regionNames == null) {
			regionNames = new String[] { "" };
		}
		districtWheel.setViewAdapter(new WheelArrayAdapter(this, regionNames));
		districtWheel.setCurrentItem(0);
		if (districtWheel.getCurrentItem() == 0) {
			selectedRegion = regionNames[0];
			selectedRegionCode = regionCodeMap.get(selectedRegion);
		}
	}

	/**
	 * Reads the province at the wheel position, gives the city wheel that province's cities from
	 * position 0, then cascades to the district wheel through updateCityWheel.
	 */
	private void updateProvinceWheel() {
		int i = provinceWheel.getCurrentItem();
		selectedState = provinceNames[i];
		String[] cityNames = cityMapByState.get(selectedState);
		if (cityNames == null) {
			cityNames = new String[] { "" };
		}
		cityWheel.setViewAdapter(new WheelArrayAdapter(this, cityNames));
		cityWheel.setCurrentItem(0);
		updateCityWheel();
	}

	/**
	 * Parses the province_data.xml asset with SAX into province, city and district entries, seeds
	 * the current selection with the first entry of each level, then fills provinceNames and the
	 * three lookup maps.
	 */
	protected void loadProvinceData() {
		InputStream input;
		AssetManager assetManager = getAssets();
		try {
			input = assetManager.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			parser.parse(input, handler);
			input.close();
			List<ProvinceEntry> provinces = handler.getDataList();
			if (provinces != null && !provinces.isEmpty()) {
				selectedState = provinces.get(0).getName();
				List<CityEntry> cities = provinces.get(0).getCityList();
				if (cities != null && !cities.isEmpty()) {
					selectedCity = cities.get(0).getName();
					List<DistrictEntry> regions = cities.get(0).getDistrictList();
					if (regions != null && !regions.isEmpty()) {
						selectedRegion = regions.get(0).getName();
						selectedRegionCode = regions.get(0).getCode();
					}
				}
			}
			// Example: a province P with cities C1 and C2, where C1 has districts D1 (code K1) and
			// D2, gives cityMapByState P to [C1, C2], regionMapByCity C1 to [D1, D2] and
			// regionCodeMap D1 to K1.
			provinceNames = new String[provinces.size()];
			for (int i = 0; i < provinces.size(); i++) {
				provinceNames[i] = provinces.get(i).getName();
				List<CityEntry> cities = provinces.get(i).getCityList();
				String[] cityNames = new String[cities.size()];
				for (int j = 0; j < cities.size(); j++) {
					cityNames[j] = cities.get(j).getName();
					List<DistrictEntry> regions = cities.get(j).getDistrictList();
					String[] regionNames = new String[regions.size()];
					DistrictEntry[] districts = new DistrictEntry[regions.size()];
					for (int k = 0; k < regions.size(); k++) {
						DistrictEntry district = new DistrictEntry(regions.get(k)
								.getName(), regions.get(k).getCode());
						regionCodeMap.put(regions.get(k).getName(), regions.get(k)
								.getCode());
						districts[k] = district;
						regionNames[k] = district.getName();
					}
					regionMapByCity.put(cityNames[j], regionNames);
				}
				cityMapByState.put(provinces.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			provinceNames = new String[] { "" };
		}
	}

	/**
	 * Dispatches on the request code and writes the picker's choice into the view registered for
	 * that field, usually setting the text to a name and the tag to an id; any exception in a
	 * branch is logged and the result is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Loop counter shared by the check-item and location branches.
		int index = 0;
		try {
			// Code 25 fills the field of dataHolder.linkedItem. When no objectItem is set, the
			// chosen account fills the parentAccountId field instead.
			if (25 == requestCode) {
				if (resultCode == RESULT_OK) {
					if (dataHolder.linkedItem != null) {
						if (data != null) {
							JsonElementTitle chosen;
							// With pc code 200 and an "account" extra, the chosen account also
							// triggers loadSubRelations for every dbcRelation2 item, which
							// refreshes that dependent field with data fetched for the account id.
							if (AppPreferences.getPcCode() == 200
									&& data.getParcelableExtra("account") != null) {
								chosen = (JsonElementTitle) data.getParcelableExtra("account");
								for (JsonItem item : generalItems) {
									if (AppPreferences.getPcCode() == 200
											&& ("dbcRelation2".equals(item.getEntryPropertyNameOnly())
													|| "dbcRelation2".equals(item.getEntryPropertyName()))) {
										loadSubRelations(chosen.id, item.entityKey);
									}
								}
							} else {
								chosen = (JsonElementTitle) data.getParcelableExtra("chosen_object");
							}
							Object value = dataHolder.getFieldValues().get(
									EntityDataHolder.buildParamKey(dataHolder.linkedItem.getEntryPropertyName())).value;
							if (chosen != null && value != null && value instanceof TextView) {
								// Orders show their po text instead of a name; the id is stored as
								// a Long tag in both cases.
								if (chosen instanceof JsonOrder) {
									((TextView) value).setText(((JsonOrder) chosen).po);
								} else {
									((TextView) value).setText(chosen.name);
								}
								((TextView) value).setTag(Long.valueOf(chosen.id));
							}
							// Returning here skips super.onActivityResult for this result.
							return;
						}
						DebugLog.logError(LOG_TAG, "data is null when select user");
						return;
					}
					// Without a linked item, only a parent account field can receive the chosen
					// account; if the form has none, the result is ignored.
					if (data != null) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						Object value;
						if (fieldValues.containsKey(EntityDataHolder.buildParamKey("account.parentAccountId"))) {
							value = fieldValues.get(EntityDataHolder.buildParamKey("account.parentAccountId")).value;
						} else {
							value = null;
						}
						JsonAccount account = (JsonAccount) data.getParcelableExtra("chosen_object");
						if (account != null && value != null && value instanceof TextView) {
							((TextView) value).setText(account.name);
							((TextView) value).setTag(Long.valueOf(account.id));
						}
					} else {
						DebugLog.logError(LOG_TAG, "data is null when select user");
					}
				}
			} else if (9 == requestCode) {
				if (resultCode == RESULT_OK && data != null) {
					String text = data.getStringExtra("value");
					String key = data.getStringExtra("entryPropertyNameKey");
					// The returned key is used unchanged as the field map key, so the launching
					// code must pass an already built parameter key.
					Object value = dataHolder.getFieldValues().get(key).value;
					if (value instanceof TextView) {
						((TextView) value).setText(text);
					}
				}
			} else if (18 == requestCode) {
				if (resultCode == RESULT_OK) {
					// Result of the AddMoreItem screen started by showAddMoreOptions; the option
					// list and flags are replaced together so that their indexes line up again
					// before addSelectedOptionItems runs.
					ArrayList options = data.getParcelableArrayListExtra("options");
					optionItems.clear();
					optionItems.addAll(options);
					selectedFlags = data.getBooleanArrayExtra("selected");
					addSelectedOptionItems();
				}
			} else if (requestCode == 82) {
				if (resultCode == RESULT_OK) {
					ownerMemberList = data.getParcelableArrayListExtra("members");
					if (detail != null) {
						detail.ownerMembers = ownerMemberList;
					}
					dataHolder.updateOwnerMembers(ownerMemberList);
				}
			} else if (requestCode == 40) {
				// This branch does not check the result code; a result counts when it carries a
				// "roles" string.
				if (data != null && data.getStringExtra("roles") != null) {
					selectedId = data.getLongExtra("selectedId", 0L);
					View view = dataHolder.getRoleView();
					if (view != null) {
						((TextView) view.findViewById(R.id.choose_now))
								.setText(data.getStringExtra("roles"));
					}
					detail.roleId = selectedId;
				}
			} else if (requestCode == 11) {
				if (resultCode == RESULT_OK) {
					memberList = data.getParcelableArrayListExtra("members");
					if (detail != null) {
						detail.members = memberList;
					}
					dataHolder.updateRelateMembers(memberList);
				}
			} else if (requestCode == 108) {
				if (resultCode == RESULT_OK) {
					// Joins checked names with commas and collects their ids; example: A with id 3
					// and B with id 5 give the text "A,B" and ids {3, 5}.
					List checkItems = data.getParcelableArrayListExtra("itemList");
					if (dataHolder.editingItem != null) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						String key = EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName());
						Object value = fieldValues.get(key).value;
						if (value != null && value instanceof TextView) {
							StringBuilder builder = new StringBuilder();
							Set<Long> checkedIds = new HashSet<Long>();
							for (; index < checkItems.size(); index++) {
								builder.append(((JsonCheckItem) checkItems.get(index)).getCheckItemName())
										.append(",");
								checkedIds.add(((JsonCheckItem) checkItems.get(index)).getCheckItemId());
							}
							// The substring drops the trailing comma added by the loop.
							if (builder.length() > 0) {
								((TextView) value).setText(builder.substring(0, builder.length() - 1));
								// With pc code 200 the text, collector entry and tag are cleared
								// and then set again, leaving the collector entry and tag holding
								// the id set.
								if (AppPreferences.getPcCode() == 200) {
									((TextView) fieldValues.get(key).value).setText(null);
									dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyNameOnly()).value = null;
									((TextView) fieldValues.get(key).value).setTag(null);
									((TextView) fieldValues.get(key).value)
											.setText(builder.substring(0, builder.length() - 1));
									dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyNameOnly()).value = checkedIds;
									((TextView) fieldValues.get(key).value).setTag(checkedIds);
								}
							} else {
								((TextView) value).setText("");
								if (AppPreferences.getPcCode() == 200) {
									((TextView) fieldValues.get(key).value).setText(null);
									dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyNameOnly()).value = null;
									((TextView) fieldValues.get(key).value).setTag(null);
								}
							}
							// The id set is recorded in the holder even when it is empty.
							dataHolder.putMultiValue(dataHolder.editingItem.getEntryPropertyName(), checkedIds);
						}
					}
				}
			} else if (requestCode == 107) {
				if (resultCode == RESULT_OK) {
					JsonSelectItem selectItem = (JsonSelectItem) data.getParcelableExtra("object");
					if (dataHolder.editingItem != null && selectItem != null) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						String key = EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName());
						Object value = fieldValues.get(key).value;
						// An id of -11 empties the field: blank text, no tag and a null collector
						// entry.
						if (selectItem.getSelectItemId() == -11L) {
							((TextView) value).setText("");
							((TextView) fieldValues.get(key).value).setTag(null);
							dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyNameOnly()).value = null;
						} else {
							// An empty name keeps the previous text but still stores the new id.
							if (!TextUtils.isEmpty(selectItem.getSelectItemName())) {
								((TextView) value).setText(selectItem.getSelectItemName());
							}
							((TextView) fieldValues.get(key).value)
									.setTag(Long.valueOf(selectItem.getSelectItemId()));
							dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyNameOnly()).value = selectItem.getSelectItemId();
						}
					}
				}
			} else if (requestCode == 34) {
				if (data != null) {
					location = (JsonLocation) data.getParcelableExtra("location");
					if (location != null) {
						// When several entries share the chosen id, the last one in locationList
						// wins.
						for (; index < locationList.size(); index++) {
							if (location.id.equals(locationList.get(index).id)) {
								location = locationList.get(index);
							}
						}
						// Only a location with both coordinates nonzero fills the form; the
						// address text is written only if the field is empty, preferring the
						// address over the title.
						if (location.latitude != 0 && location.longitude != 0) {
							EditText addressEdit = (EditText) addressItemRoot.findViewById(R.id.edit_now);
							if (TextUtils.isEmpty(addressEdit.getText().toString().trim())
									|| addressEdit.getText().toString().trim() == null) {
								if (!TextUtils.isEmpty(location.address)) {
									addressEdit.setText(location.address);
								} else {
									addressEdit.setText(location.title);
								}
							}
							// The shaded background marks that coordinates are attached; a white
							// background means none.
							addressLayout.setBackgroundColor(Color.parseColor("#e1e8ed"));
							for (JsonItem item : generalItems) {
								if ("latitude".equals(item.getEntryPropertyNameOnly())) {
									// Divided by one million before being written, so a stored
									// 39900000 is written as "39.9".
									item.itemValue = "" + location.latitude / 1E06;
									DebugLog.logError("latitude", item.itemValue);
									((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value)
											.setText(item.itemValue);
									continue;
								}
								if ("longitude".equals(item.getEntryPropertyNameOnly())) {
									item.itemValue = "" + location.longitude / 1E06;
									DebugLog.logError("longitude", item.itemValue);
									((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value)
											.setText(item.itemValue);
								}
							}
						} else {
							addressLayout.setBackgroundColor(Color.parseColor("#ffffff"));
						}
					} else {
						// A missing location resets the field to a blank JsonLocation and a white
						// bar.
						addressLayout.setBackgroundColor(Color.parseColor("#ffffff"));
						location = new JsonLocation();
						location.name = "";
						location.address = "";
					}
				}
			} else if (requestCode == 7) {
				if (data != null) {
					JsonColleague colleague = (JsonColleague) data.getParcelableExtra("user");
					if (dataHolder.editingItem != null && colleague != null) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						String key = EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName());
						Object value = fieldValues.get(key).value;
						// An empty name leaves the field as it was.
						if (!TextUtils.isEmpty(colleague.name)) {
							((TextView) value).setText(colleague.name);
							((TextView) fieldValues.get(key).value).setTag(colleague.uid);
							dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyName()).value = colleague.uid;
						}
					}
				}
			} else if (requestCode == 2) {
				if (data != null) {
					// Several users: the text is the joined names from UiHelper, and the tag and
					// collector entry get their ids joined by commas, so ids 4 and 9 become "4,9".
					selectedUserList = data.getParcelableArrayListExtra("members");
					if (dataHolder.editingItem != null && selectedUserList != null && !selectedUserList.isEmpty()) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						String key = EntityDataHolder.buildParamKey(dataHolder.editingItem.getEntryPropertyName());
						((TextView) fieldValues.get(key).value)
								.setText(UiHelper.joinUserNames(this, selectedUserList));
						StringBuffer ids = new StringBuffer();
						for (int i = 0; i < selectedUserList.size(); i++) {
							ids.append(selectedUserList.get(i).id).append(",");
						}
						((TextView) fieldValues.get(key).value)
								.setTag(ids.substring(0, ids.length() - 1));
						dataHolder.dataCollector.getEntry(dataHolder.editingItem.getEntryPropertyName()).value = ids.substring(0, ids.length() - 1);
						dataHolder.users = selectedUserList;
					}
				}
			} else if (requestCode == 115) {
				// Same handling as the linked-item path of code 25, without the pc code check, the
				// sub-relation reload and the order case.
				if (resultCode == RESULT_OK && dataHolder.linkedItem != null) {
					if (data != null) {
						JsonElementTitle chosen;
						if (data.getParcelableExtra("account") != null) {
							chosen = (JsonElementTitle) data.getParcelableExtra("account");
						} else {
							chosen = (JsonElementTitle) data.getParcelableExtra("chosen_object");
						}
						Object value = dataHolder.getFieldValues().get(
								EntityDataHolder.buildParamKey(dataHolder.linkedItem.getEntryPropertyName())).value;
						if (chosen != null && value != null && value instanceof TextView) {
							((TextView) value).setText(chosen.name);
							((TextView) value).setTag(Long.valueOf(chosen.id));
						}
						return;
					}
					DebugLog.logError(LOG_TAG, "data is null when select user");
					return;
				}
			} else if (requestCode == 117 && resultCode == RESULT_OK && data != null && dataHolder.linkedItem != null) {
				// Falls back to "chosen_object" when no "account" extra is present.
				JsonCustomize customize = (JsonCustomize) data.getParcelableExtra("account");
				if (customize == null) {
					customize = (JsonCustomize) data.getParcelableExtra("chosen_object");
				}
				Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
				String key = EntityDataHolder.buildParamKey(dataHolder.linkedItem.getEntryPropertyName());
				Object value = fieldValues.get(key).value;
				if (!TextUtils.isEmpty(customize.name)) {
					((TextView) value).setText(customize.name);
					((TextView) fieldValues.get(key).value).setTag(Long.valueOf(customize.id));
					dataHolder.dataCollector.getEntry(dataHolder.linkedItem.getEntryPropertyNameOnly()).value = customize.id;
				}
			}
			// Reached for every result except those that returned early above.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}

	/**
	 * Requests sub-relations for the chosen instance, adding the belong id of each dbcRelation2
	 * item and the relation belong id of each dbcRelation1 item; EntityCustomizeCallback receives
	 * the response with the target entity key while a waiting message is shown.
	 */
	public void loadSubRelations(long instanceId, String entityKey) {
		Url url = new Url("/mobile/customize/sub-relations.action");
		url.addParam("instanceId", instanceId);
		for (JsonItem item : generalItems) {
			if ("dbcRelation2".equals(item.getEntryPropertyNameOnly())
					|| "dbcRelation2".equals(item.getEntryPropertyName())) {
				url.addParam("belongId", item.belongId);
			}
			if (!"dbcRelation1".equals(item.getEntryPropertyNameOnly())
					&& !"dbcRelation1".equals(item.getEntryPropertyName())) {
				continue;
			}
			url.addParam("relationBelongId", item.belongId);
		}
		ResponseHandler handler = new ResponseHandler<>(JsonWxCustomizes.class);
		Request request = new Request(url, handler,
				UserPrefs.loadUser().getCredential(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request),
				new EntityCustomizeCallback(this, this, entityKey));
	}

	protected void initContainers() {
		generalContainer = (LinearLayout) findViewById(R.id.general_container);
		optionContainer = (LinearLayout) findViewById(R.id.option_container);
	}

	/**
	 * The order matters: items are split, the field map is cleared so it holds only the new rows,
	 * rows are built, and only then can the setup methods find the generated views they replace.
	 */
	public void onItemsLoaded(JsonItems json) {
		if (json.isResultOk()) {
			filterItems(json);
			dataHolder.getFieldValues().clear();
			addItemViews(generalContainer, generalItems);
			boolean hastst = false;
			boolean hastct = false;
			boolean hasgt = false;
			// All three flags must be known before the loop below, because the region row is
			// replaced only when state, city and region items are all present.
			for (JsonItem item : generalItems) {
				if ("state".equals(item.getEntryPropertyNameOnly())) {
					hastst = true;
				} else if ("city".equals(item.getEntryPropertyNameOnly())) {
					hastct = true;
				} else if ("region".equals(item.getEntryPropertyNameOnly())) {
					hasgt = true;
				}
			}
			for (JsonItem item : generalItems) {
				if (json.pcCode == JsonItems.PC_CORD
						&& item.getItemTypeEntry() == EntityHelper.TYPE_MINUS_ONE_THOUSAND.shortValue()) {
					// 定位 字段需替换
					setupSearchItem(item);
				}
				// The combined region row replaces the state row; the city and region rows stay as
				// built.
				if (hastst) {
					if (hastct) {
						if (hasgt) {
							if ("state".equals(item
									.getEntryPropertyNameOnly())) {
								// 地区 字段需替换
								setupRegionItem(item);
							}
						}
					}
				}
				// Every address item gets the custom address row, whatever the other items are.
				if ("address".equals(item.getEntryPropertyNameOnly())) {
					// 增加搜索，替换地址字段为修改框
					setupAddressItem(item);
				}
				// With pc code 200, the dbcRelation1 item's name is kept as the holder's selected
				// address, and a dbcRelation2 item starts loading its related data.
				if (AppPreferences.getPcCode() == 200) {
					if ("dbcRelation1".equals(item.getEntryPropertyNameOnly())
							|| "dbcRelation1".equals(item.getEntryPropertyName())) {
						dataHolder.selectedAddress = item.itemName;
					}
					if ("dbcRelation2".equals(item.getEntryPropertyNameOnly())
							|| "dbcRelation2".equals(item.getEntryPropertyName())) {
						loadRelationDetails(item);
					}
				}
			}
			addMoreLayout.setVisibility(View.VISIBLE);
			TouchUtils.setTouchHoldListener(addMoreLayout,
					new EntityAddMoreListener(EntityUpdate.this));
		} else {
			// On failure the server code is turned into a string resource name for the toast.
			LabelUtils.makeLabelToast(this,
					StringResources.getStringByName(this, json.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 加载客户连系人和客户
	 */
	public void loadRelationDetails(JsonItem item) {
		// For each collected key containing dbcRelation1, every dbcRelation1 item with a non-empty
		// value has that value parsed as a JSON array and the id of its last element fetched
		// through loadSubRelations.
		Map<String, String> paramMap = dataHolder.collectValues();
		if (AppPreferences.getPcCode() == 200) {
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				if (entry.getKey().contains("dbcRelation1")) {
					for (JsonItem entiryItem : generalItems) {
						if ("dbcRelation1".equals(entiryItem.getEntryPropertyNameOnly())
								|| "dbcRelation1".equals(entiryItem.getEntryPropertyName())) {
							if (TextUtils.isEmpty(entry.getValue())
									|| TextUtils.isEmpty(entiryItem.getItemValue())) {
								continue;
							}
							JSONArray jsonArray;
							long cid = 0;
							try {
								jsonArray = NBSJSONArrayInstrumentation.init(entiryItem.getItemValue());
								// Keeps the last id: [{"id":12},{"id":15}] gives 15; an empty
								// array sends 0.
								for (int i = 0; i < jsonArray.length(); i++) {
									cid = jsonArray.optJSONObject(i).optLong("id");
								}

								loadSubRelations(cid, item.entityKey);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				}

			}
		}

	}

	/** 将通讯录中的人员信息赋值给the item. */
	public void setupColleagueItem(JsonItem item) {
		// Replaces the generated row of a colleague field with a chooser row: its row is the value
		// TextView's third ancestor, its index is found once, and the new row is inserted at that
		// index.
		Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
		EntityDataHolder.ItemValue entityValue = fieldValues.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		Object value = entityValue.value;
		generalItemTextView = (TextView) value;
		generalItemView = (View) generalItemTextView.getParent().getParent().getParent();
		if (generalItemIndex < 0) {
			generalItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == generalItemView) {
					generalItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(generalItemView);
		generalItemRoot = ItemViews.createObjectEditItem(this, null);
		generalItemRoot.findViewById(R.id.top_short_line).setVisibility(View.GONE);
		generalItemRoot.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
		((TextView) generalItemRoot.findViewById(R.id.edit_now)).setVisibility(View.GONE);
		generalItemRoot.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
		((TextView) generalItemRoot.findViewById(R.id.title_name))
				.setText(item.getItemName());
		// Prefills names and ids joined by commas, with the trailing commas removed, and registers
		// the chooser text in both the field map and the collector.
		if (item.users != null && item.users.size() > 0) {
			StringBuffer ids = new StringBuffer();
			StringBuffer names = new StringBuffer();
			for (int i = 0; i < item.users.size(); i++) {
				ids.append(item.users.get(i).id).append(",");
				names.append(item.users.get(i).name).append(",");
			}
			((TextView) generalItemRoot.findViewById(R.id.choose_now)).setText(names.substring(0, names.length() - 1));
			((TextView) generalItemRoot.findViewById(R.id.choose_now)).setTag(ids.substring(0, ids.length() - 1));
			fieldValues.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()),
					dataHolder.new ItemValue(6, generalItemRoot
					.findViewById(R.id.choose_now)));
			dataHolder.dataCollector.putEntry(item.getEntryPropertyNameOnly(),
					dataHolder.new ItemValue(6, generalItemRoot
					.findViewById(R.id.choose_now)));
		} else {
			((TextView) generalItemRoot.findViewById(R.id.choose_now)).setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
		}
		generalItemRoot.setOnClickListener(new EntityColleagueSelectClickListener(EntityUpdate.this, item));
		generalContainer.removeView(generalItemRoot);
		// Pointing the shared entry at the new text makes later reads and picker results use the
		// replacement instead of the detached row.
		entityValue.value = generalItemRoot.findViewById(R.id.choose_now);
		generalContainer.addView(generalItemRoot, generalItemIndex);
	}

	/**
	 * 将下一跳转页面中选中的条目赋值给item
	 * 
	 * @param item
	 */
	public void setupAccountItem(JsonItem item) {
		// Replaces the generated row of an account field with a search chooser row at the same
		// index, storing the views in the dateItem fields.
		EntityDataHolder.ItemValue entityValue = dataHolder
				.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		Object value = entityValue.value;
		dateItemTextView = (TextView) value;
		dateItemRoot = (View) dateItemTextView.getParent().getParent()
				.getParent();
		if (dateItemIndex < 0) {
			dateItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == dateItemRoot) {
					dateItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(dateItemRoot);
		dateItemView = ItemViews.createObjectEditItem(this, null);

		if (dateItemView.requestFocus()) {
			dateItemView.findViewById(R.id.top_short_line).setVisibility(
					View.GONE);
		}
		dateItemView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
		((TextView) dateItemView.findViewById(R.id.edit_now))
				.setVisibility(View.GONE);
		dateItemView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
		((TextView) dateItemView.findViewById(R.id.title_name))
				.setText(item.getItemName());
		((TextView) dateItemView.findViewById(R.id.choose_now)).setText(entityCityText);
		// This entry still holds the generated TextView here, so the amount text goes to the
		// detached view, not the new row.
		EntityDataHolder.ItemValue entityValue0 = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		((TextView) entityValue0.value).setText("" + entityAmount);

		dateItemView.setOnClickListener(new EntityAccountSearchClickListener(EntityUpdate.this, item));
		if (item != null && value != null
				&& value instanceof TextView) {

			// Without both a city text and a nonzero amount, the generated field shows the item
			// name and takes the item value as its tag.
			if (!TextUtils.isEmpty(entityCityText) && entityAmount != 0L) {
				((TextView) value).setText(entityCityText);
			} else {
				((TextView) value).setText(item.getItemName());
				((TextView) value).setTag(item.itemValue);
			}
		}
		generalContainer.removeView(dateItemView);
		// From here on the field map points at the replacement row's text.
		entityValue.value = dateItemView.findViewById(R.id.choose_now);
		generalContainer.addView(dateItemView, dateItemIndex);
	}

	/**
	 * 去除不需要显示的item
	 * 
	 * @param json
	 */
	protected void filterItems(JsonItems json) {
		// Runs once per activity: an item becomes optional only if it is empty, not required, not
		// a system field, not of types eight or minus one thousand, not quick-create and not a
		// location or relation property; everything else that passes the first two skips is
		// general.
		if (!itemsFiltered) {
			// Sized by the full item count; only the first optionItems.size() entries are used.
			selectedFlags = new boolean[json.getItems().size()];
			dataHolder.setSelectedEntity(idName);
			for (JsonItem item : json.getItems()) {
				if (appsAccountId != 0 && !item.updateable) {
					continue;
				}
				if ("opportunity.commitmentFlg".equals(item
						.getEntryPropertyName())) {
					continue;
				}
				if ("expenseAccount.comment".equals(item
						.getEntryPropertyName())) {
					item.setQuickCreateFlg(1);
				}
				// Example: an item with value "" and must-enter flag 0 that is not in the named
				// lists becomes optional; the same item with value "x" becomes general.
				if (TextUtils.isEmpty(item.getItemValue())
						&& item.getItemTypeEntry() != EntityHelper.TYPE_EIGHT
								.shortValue()
						&& item.getQuickCreateFlg() != 1
						&& (item.getMustEnterFlg() != 1 || Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName()))
						&& item.getItemTypeEntry() != EntityHelper.TYPE_MINUS_ONE_THOUSAND
								.shortValue()
						&& !"state".equals(item.getEntryPropertyNameOnly())
						&& !"city".equals(item.getEntryPropertyNameOnly())
						&& !"region".equals(item.getEntryPropertyNameOnly())
						&& !"address".equals(item.getEntryPropertyNameOnly())
						&& !"longitude".equals(item.getEntryPropertyNameOnly())
						&& !"latitude".equals(item.getEntryPropertyNameOnly())
						&& !"dbcRelation1"
								.equals(item.getEntryPropertyNameOnly())
						&& !"dbcRelation2"
								.equals(item.getEntryPropertyNameOnly())
						&& !"dbcRelation3"
								.equals(item.getEntryPropertyNameOnly())
						&& !"dbcRelation1"
								.equals(item.getEntryPropertyName())
						&& !"dbcRelation2"
								.equals(item.getEntryPropertyName())
						&& !"dbcRelation3"
								.equals(item.getEntryPropertyName())) {
					// An empty system field that passes the outer test fails this one, so it lands
					// in neither list.
					if (item.getMustEnterFlg() != 1 && !Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName()) && !optionItems.contains(item)) {
						optionItems.add(item);
						DebugLog.logError("optionItems", item.getItemName());
					}
				} else {
					if (!generalItems.contains(item)) {
						generalItems.add(item);
						DebugLog.logError("generalItems", item.getItemName());
					}
				}
			}
			itemsFiltered = true;
		}
	}

	/**
	 * 为每个item加载view
	 * 
	 * @param parent
	 *            父视图
	 * @param items
	 *            条目
	 */
	protected void addItemViews(ViewGroup parent, List<JsonItem> items) {
		// Builds a row for each item through the holder and snapshots its value in viewValues so
		// hasUnsavedChanges can compare later; rows for which the holder returns null are not
		// tracked.
		View lastShown = null;
		JsonItem lastItem = null;
		if (generalItems != null) {
			dataHolder.setItems(generalItems);
		}
		for (int j = 0; j < items.size(); j++) {
			View view = dataHolder.addExtendedItemView(parent, items.get(j),
					this.items);
			if (view != null) {
				dataHolder.viewValues.put(view,
						EntityDataHolder.getViewValue(view));
			}
			// Indexes generalItems with the loop counter, so it matches items only when, as in
			// onItemsLoaded, the list passed is generalItems.
			if (view != null && generalItems.get(j).getItemTypeEntry() == EntityHelper.TYPE_EIGHT
					.shortValue()) {
				lastShown = view;
				lastItem = generalItems.get(j);
			}
			DebugLog.logError("ItemName", items.get(j).getItemName());
			DebugLog.logError("belong", items.get(j).belong);

		}

		// A type-eight row left as the very last child is removed, and the bottom divider of
		// whatever row is then last is hidden.
		if (lastShown != null) {
			ViewGroup parentView = (ViewGroup) lastShown.getParent();
			if (lastShown != null && lastItem != null && parentView != null) {
				if (lastShown == parentView.getChildAt(parentView
						.getChildCount() - 1)) {
					parentView.removeView(lastShown);
				}
			}
			if (parentView.getChildAt(parentView.getChildCount() - 1) != null) {
				(parentView.getChildAt(parentView.getChildCount() - 1))
						.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Replaces the state row with one combined region row at the state row's index, holding the
	 * summary text and the province, city and district wheels.
	 */
	public void setupRegionItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		regionItemTextView = (TextView) entityValue.value;
		regionItemView = (View) regionItemTextView.getParent().getParent().getParent();
		if (regionItemIndex < 0) {
			regionItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == regionItemView) {
					regionItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(regionItemView);
		regionItemRoot = ItemViews.createObjectEditItem(this, null);
		if (regionItemRoot.requestFocus()) {
			regionItemRoot.findViewById(R.id.top_short_line).setVisibility(View.GONE);
		}
		String cityName = "";
		String regionName = "";
		String cityValue = "";
		String regionValue = "";
		int stateMustEnter = 0;
		int cityMustEnter = 0;
		int regionMustEnter = 0;
		// Reads must-enter flags and values for state, city and region from the full items list
		// and keeps non-empty values as the initial selection.
		if (items.getItems().size() > 0) {
			for (JsonItem tempitem : items.getItems()) {
				if ("state".equals(tempitem.getEntryPropertyNameOnly())) {
					stateMustEnter = tempitem.getMustEnterFlg();
					if (!TextUtils.isEmpty(tempitem.itemValue)) {
						initialState = tempitem.itemValue;
					}
				} else if ("city".equals(tempitem.getEntryPropertyNameOnly())) {
					cityName = tempitem.getItemName();
					cityValue = tempitem.getItemValue();
					cityMustEnter = tempitem.getMustEnterFlg();
					if (!TextUtils.isEmpty(tempitem.itemValue)) {
						initialCity = tempitem.itemValue;
					}
				} else if ("region".equals(tempitem.getEntryPropertyNameOnly())) {
					// The district label gets a leading separator so the title reads state, city
					// and district names with separators.
					regionName = LabelUtils.getLabelFromApp(R.string.douhao) + tempitem.getItemName();
					regionValue = tempitem.getItemValue();
					regionMustEnter = tempitem.getMustEnterFlg();
					if (!TextUtils.isEmpty(tempitem.itemValue)) {
						initialRegion = tempitem.itemValue;
					}
				}
			}
			// The joined value is shown when none of the three is required or any of them has a
			// value; otherwise the required hint is shown. Example: values A, B and C show "ABC"
			// with the clear icon.
			if (stateMustEnter != 1 && cityMustEnter != 1 && regionMustEnter != 1
					|| !TextUtils.isEmpty(item.getItemValue() + cityValue + regionValue)) {
				if (!TextUtils.isEmpty(item.getItemValue() + cityValue + regionValue)) {
					regionItemRoot.findViewById(R.id.delete_all).setVisibility(View.VISIBLE);
				}
				((TextView) regionItemRoot.findViewById(R.id.choose_now)).setText(item.getItemValue() + cityValue + regionValue);
			} else {
				((TextView) regionItemRoot.findViewById(R.id.choose_now))
						.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
			}
		}
		// The wheels live inside this new row, so they can only be found and filled after it is
		// inflated.
		initDealerViews();
		bindDealerListeners();
		setupDealerWheels();
		if (TextUtils.isEmpty(cityName + regionName)) {
			((TextView) regionItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		} else {
			((TextView) regionItemRoot.findViewById(R.id.title_name))
					.setText(item.getItemName() + LabelUtils.getLabelFromApp(R.string.douhao) + cityName
							+ regionName);
		}
		regionItemRoot.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
		((TextView) regionItemRoot.findViewById(R.id.edit_now)).setVisibility(View.GONE);
		regionItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		regionItemRoot.setOnClickListener(new EntityToggleClickListener(this));
		// Replaces the listener that bindDealerListeners set on the panel, so panel clicks go to
		// the hide handler, not onClick.
		dealerView.setOnClickListener(new EntityHidePanelClickListener(this));
		regionItemRoot.findViewById(R.id.delete_all).setOnClickListener(new EntityClearLocationClickListener(this));
		generalContainer.removeView(regionItemRoot);
		// The state field now reads from the summary text that onChanged fills.
		entityValue.value = regionItemRoot.findViewById(R.id.choose_now);
		generalContainer.addView(regionItemRoot, regionItemIndex);
	}

	/**
	 * Replaces a generated row with an editable text row at the same index; the required hint
	 * shows only while the value is empty, and a RepeatTextWatcher tracks edits.
	 */
	public void setupRepeatTextItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		repeatTextView = (TextView) entityValue.value;
		repeatItemView = (View) repeatTextView.getParent().getParent().getParent();
		if (repeatItemIndex < 0) {
			repeatItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == repeatItemView) {
					repeatItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(repeatItemView);
		repeatItemRoot = ItemViews.createObjectEditItem(this, null);
		repeatItemRoot.findViewById(R.id.top_short_line).setVisibility(View.VISIBLE);
		((TextView) repeatItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		repeatItemRoot.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
		repeatItemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
		EditText editText = (EditText) repeatItemRoot.findViewById(R.id.edit_now);
		editText.setVisibility(View.VISIBLE);
		repeatItemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);
		repeatItemRoot.findViewById(R.id.users).setVisibility(View.GONE);
		repeatItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		// Shown above and hidden here, so the holder ends up gone.
		repeatItemRoot.findViewById(R.id.repate_holder).setVisibility(View.GONE);
		ImageView deleteView = (ImageView) repeatItemRoot.findViewById(R.id.delete_all);
		repeatItemRoot.setOnClickListener(new EntityEditFocusClickListener(this, editText));
		if (item.getMustEnterFlg() == 1 && TextUtils.isEmpty(item.itemValue)) {
			editText.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
		} else if (!TextUtils.isEmpty(item.itemValue)) {
			editText.setText(item.itemValue);
		}
		deleteView.setOnClickListener(new EntityEditClearClickListener(this, editText));
		((EditText) repeatItemRoot.findViewById(R.id.edit_now)).addTextChangedListener(new RepeatTextWatcher(this, item, editText));
		((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value).setText(item.itemValue);
		generalContainer.removeView(repeatItemRoot);
		entityValue.value = repeatItemRoot.findViewById(R.id.edit_now);
		generalContainer.addView(repeatItemRoot, repeatItemIndex);
	}

	/**
	 * Same replacement as the repeat text row, using the update focus and clear listeners for the
	 * edit box.
	 */
	public void setupMultilineTextItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		multilineTextView = (TextView) entityValue.value;
		multilineItemView = (View) multilineTextView.getParent().getParent().getParent();
		if (multilineItemIndex < 0) {
			multilineItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == multilineItemView) {
					multilineItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(multilineItemView);
		multilineItemRoot = ItemViews.createObjectEditItem(this, null);
		multilineItemRoot.findViewById(R.id.top_short_line).setVisibility(View.VISIBLE);
		((TextView) multilineItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		multilineItemRoot.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
		multilineItemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
		EditText editText = (EditText) multilineItemRoot.findViewById(R.id.edit_now);
		editText.setVisibility(View.VISIBLE);
		multilineItemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);
		multilineItemRoot.findViewById(R.id.users).setVisibility(View.GONE);
		multilineItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		multilineItemRoot.findViewById(R.id.repate_holder).setVisibility(View.GONE);
		ImageView deleteView = (ImageView) multilineItemRoot.findViewById(R.id.delete_all);
		multilineItemRoot.setOnClickListener(new EntityUpdateFocusClickListener(this, editText));
		if (item.getMustEnterFlg() == 1 && TextUtils.isEmpty(item.itemValue)) {
			editText.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
		} else if (!TextUtils.isEmpty(item.itemValue)) {
			editText.setText(item.itemValue);
		}
		deleteView.setOnClickListener(new EntityUpdateClearClickListener(this, editText));
		((EditText) multilineItemRoot.findViewById(R.id.edit_now)).addTextChangedListener(new RepeatTextWatcher(this, item, editText));
		((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value).setText(item.itemValue);
		generalContainer.removeView(multilineItemRoot);
		entityValue.value = multilineItemRoot.findViewById(R.id.edit_now);
		generalContainer.addView(multilineItemRoot, multilineItemIndex);
	}

	/**
	 * Same replacement as the repeat text row, using the input focus and clear listeners for the
	 * edit box.
	 */
	public void setupNumberTextItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		numberTextView = (TextView) entityValue.value;
		numberItemView = (View) numberTextView.getParent().getParent().getParent();
		if (numberItemIndex < 0) {
			numberItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == numberItemView) {
					numberItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(numberItemView);
		numberItemRoot = ItemViews.createObjectEditItem(this, null);
		numberItemRoot.findViewById(R.id.top_short_line).setVisibility(View.VISIBLE);
		((TextView) numberItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		numberItemRoot.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
		numberItemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
		EditText editText = (EditText) numberItemRoot.findViewById(R.id.edit_now);
		editText.setVisibility(View.VISIBLE);
		numberItemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);
		numberItemRoot.findViewById(R.id.users).setVisibility(View.GONE);
		numberItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		numberItemRoot.findViewById(R.id.repate_holder).setVisibility(View.GONE);
		ImageView deleteView = (ImageView) numberItemRoot.findViewById(R.id.delete_all);
		numberItemRoot.setOnClickListener(new EntityInputFocusClickListener(this, editText));
		if (item.getMustEnterFlg() == 1 && TextUtils.isEmpty(item.itemValue)) {
			editText.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
		} else if (!TextUtils.isEmpty(item.itemValue)) {
			editText.setText(item.itemValue);
		}
		deleteView.setOnClickListener(new EntityClearInputClickListener(this, editText));
		((EditText) numberItemRoot.findViewById(R.id.edit_now)).addTextChangedListener(new RepeatTextWatcher(this, item, editText));
		((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value).setText(item.itemValue);
		generalContainer.removeView(numberItemRoot);
		entityValue.value = numberItemRoot.findViewById(R.id.edit_now);
		generalContainer.addView(numberItemRoot, numberItemIndex);
	}

	/**
	 * Replaces the generated address row with an editable address box and a location bar at the
	 * same index; the shared address watcher tracks edits.
	 */
	public void setupAddressItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));

		addressTextViewField = (TextView) entityValue.value;
		addressItemView = (View) addressTextViewField.getParent().getParent().getParent();
		if (addressItemIndex < 0) {
			addressItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == addressItemView) {
					addressItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(addressItemView);
		addressItemRoot = ItemViews.createObjectEditItem(this, null);
		addressItemRoot.findViewById(R.id.top_short_line).setVisibility(View.GONE);
		((TextView) addressItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		((EditText) addressItemRoot.findViewById(R.id.edit_now)).setVisibility(View.VISIBLE);
		// Every address item in the full list writes into the same box, either as a must-input
		// hint or as its value.
		for (JsonItem tempitem : items.getItems()) {
			if ("address".equals(tempitem.getEntryPropertyNameOnly())) {
				if (tempitem.getMustEnterFlg() == 1 && TextUtils.isEmpty("" + tempitem.getItemValue())) {
					((EditText) addressItemRoot.findViewById(R.id.edit_now)).setHint(LabelUtils.getLabelFromApp(R.string.must_input));
				} else {
					((EditText) addressItemRoot.findViewById(R.id.edit_now)).setText(tempitem.getItemValue());
				}
			}
		}
		addressItemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
		addressItemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);

		addressItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		((LinearLayout) addressItemRoot.findViewById(R.id.repate_holder)).setVisibility(View.GONE);
		addressLayout = (LinearLayout) addressItemRoot.findViewById(R.id.layout_repate_contact_address);
		for (JsonItem tempitem : generalItems) {
			if ("state".equals(tempitem.getEntryPropertyNameOnly())) {
				hasState = true;
			} else if ("city".equals(tempitem.getEntryPropertyNameOnly())) {
				hasCity = true;
			} else if ("region".equals(tempitem.getEntryPropertyNameOnly())) {
				hasRegion = true;
			}
		}
		// The location bar is shown only when state, city and region items are all in the form.
		addressLayout.setVisibility(View.GONE);
		if (hasState && hasCity && hasRegion) {
			addressLayout.setVisibility(View.VISIBLE);
		}
		addressLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		addressLayout.setOnClickListener(new EntityLocationClickListener(this));
		addressItemRoot.setOnClickListener(new EntityAddressFocusClickListener(
				this));

		((EditText) addressItemRoot.findViewById(R.id.edit_now))
				.addTextChangedListener(textWatcher);
		addressItemRoot.findViewById(R.id.delete_all).setOnClickListener(new EntityAddressClearClickListener(this));
		String latitude = "";
		String longitude = "";
		for (JsonItem loc : items.getItems()) {
			if ("latitude".equals(loc.getEntryPropertyNameOnly())) {
				latitude = loc.getItemValue();
			} else if ("longitude".equals(loc.getEntryPropertyNameOnly())) {
				longitude = loc.getItemValue();
			}
		}
		// Both coordinates present means a location is already attached, so the bar starts shaded.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			addressLayout.setBackgroundColor(Color.parseColor("#e1e8ed"));
		}
		generalContainer.removeView(addressItemRoot);
		entityValue.value = addressItemRoot.findViewById(R.id.edit_now);
		generalContainer.addView(addressItemRoot, addressItemIndex);
	}

	/**
	 * Replaces the generated row of a type minus one thousand item with a searchable edit box at
	 * the same index, prefilled with the item value, with listeners for the clear icon, text
	 * changes and the search holder.
	 */
	public void setupSearchItem(JsonItem item) {
		EntityDataHolder.ItemValue entityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
		searchTextView = (TextView) entityValue.value;
		searchItemView = (View) searchTextView.getParent().getParent().getParent();
		if (searchItemIndex < 0) {
			searchItemIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == searchItemView) {
					searchItemIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(searchItemView);
		searchItemRoot = ItemViews.createObjectEditItem(this, null);
		searchItemRoot.findViewById(R.id.top_short_line).setVisibility(View.VISIBLE);
		((TextView) searchItemRoot.findViewById(R.id.title_name)).setText(item.getItemName());
		searchItemRoot.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
		searchItemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
		EditText editText = (EditText) searchItemRoot.findViewById(R.id.edit_now);
		editText.setVisibility(View.VISIBLE);
		searchItemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);
		searchItemRoot.findViewById(R.id.users).setVisibility(View.GONE);
		searchItemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
		editText.setText(item.getItemValue());
		ImageView deleteView = (ImageView) searchItemRoot.findViewById(R.id.delete_all);
		editText.setText(item.getItemValue());
		searchItemRoot.setOnClickListener(new EntityShowKeyboardClickListener(this, editText));
		editText.setOnFocusChangeListener(new EntityClearIconFocusListener(this, deleteView));
		editText.addTextChangedListener(new EntityRepeatContactTextWatcher(this, deleteView, editText));
		deleteView.setOnClickListener(new EntityClearTextClickListener(this, editText));
		searchItemRoot.findViewById(R.id.repate_holder).setOnClickListener(new EntityRepeatContactClickListener(this, editText));
		generalContainer.removeView(searchItemRoot);
		entityValue.value = searchItemRoot.findViewById(R.id.edit_now);
		generalContainer.addView(searchItemRoot, searchItemIndex);
	}

	/**
	 * Searches only for non-blank input: the belong id is added when the items carry a brand
	 * belong id, the key has special characters removed, and page 1 with size Integer.MAX_VALUE
	 * asks for every match in one page.
	 */
	void searchCustomize(EditText editText, ImageView deleteView) {
		if (editText.getText().toString().trim() != null && !TextUtils.isEmpty(editText.getText().toString().trim())) {
			Url url = new Url("/mobile/customize/search.action");
			if (!TextUtils.isEmpty(items.brandBelongId) && items.brandBelongId != null) {
				url.put("belongId", items.brandBelongId);
			}
			url.put("key", ApiConstants.removeSpecialCharacters(editText.getText().toString().trim()));
			url.addParam("page", 1);
			url.addParam("size", Integer.MAX_VALUE);
			ResponseHandler handler = new ResponseHandler<>(JsonCustomizes.class);
			Request request = new Request(url, handler,
					UserPrefs.loadUser().getCredential(), 0);
			startAsync(-1, new IpcResultTask(request), new EntityRepeatContactCallback(this, this, deleteView));
		}
	}

	/**
	 * 初始化标题栏的按钮
	 */
	protected void initHeader() {
		// Header labels come from template strings; the cancel and confirm clicks reach onClick.
		View header = findViewById(R.id.new_list_header);
		cancelButton = (TextView) header.findViewById(R.id.cancel);
		confirmButton = (TextView) header.findViewById(R.id.confirm);
		titleView = (TextView) header.findViewById(R.id.title);
		cancelButton.setText(LabelUtils.getTemplateString(this,
				R.string.cancel));
		confirmButton.setText(LabelUtils.getTemplateString(this, R.string.save));
		titleView.setText(LabelUtils.getTemplateString(this, R.string.edit));
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Confirm hides the soft keyboard before submitting; clicks from any other view are ignored.
	 */
	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.cancel:
			handleCancel();
			break;
		case R.id.confirm:
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					confirmButton.getWindowToken(), 0);
			submitForm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Snapshots hold references to this screen's views, so they are dropped when it is
		// destroyed.
		dataHolder.viewValues.clear();
	}

	/**
	 * 当点击添加更多按钮的时候
	 */
	protected void showAddMoreOptions() {

		// The names array is only used to test whether any options exist.
		String[] addItemNames = new String[optionItems.size()];
		for (int i = 0; i < optionItems.size(); i++) {
			addItemNames[i] = optionItems.get(i).getItemName();
		}
		if (addItemNames.length > 0) {
			// 若将要添加的模块有值 直接去除 不弹出
			for (int i = 0; i < optionItems.size(); i++) {
				if (!TextUtils.isEmpty(optionItems.get(i).getItemValue())) {
					optionItems.remove(i);
					i--;
				}
			}
			if (dealerView != null) {
				dealerView.setVisibility(View.GONE);
			}
			Intent intent = new Intent(EntityUpdate.this, AddMoreItem.class);
			intent.putExtra("options", optionItems);
			intent.putExtra("selected", selectedFlags);
			// Request code 18 brings the ticked options back to onActivityResult.
			startActivityForResult(intent, 18);
		} else {
			LabelUtils.makeResToast(this, R.string.item_no_more,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 将勾选的可添加item加入表单。
	 */
	public void addSelectedOptionItems() {

		// For each ticked option, looks for rows in the form of the same belong group: the last
		// one whose item comes earlier in server order and the last one overall.
		for (int i = 0; i < selectedFlags.length; i++) {
			if (selectedFlags[i]) {
				JsonItem addItem = optionItems.get(i);
				// 该item的原始index
				int index = items.getItems().indexOf(addItem);
				// 找到比要添加的item index小，且与要添加的item有相同belong的最后一个元素。
				int lastMatchableIndex = -1;
				// 找到相同belong的最后一个view，记录index
				int lastMatchedIndex = 0;
				JsonItem lastMatchedItem;
				View view;
				for (int j = 0; j < generalContainer.getChildCount(); j++) {
					view = generalContainer.getChildAt(j);
					lastMatchedItem = (JsonItem) view.getTag();
					if (lastMatchedItem != null
							&& !TextUtils.isEmpty(addItem.belong)
							&& addItem.belong.equals(lastMatchedItem.belong)) {
						// Example: group rows at children 3, 4 and 5 with server positions 10, 12
						// and 20 and a new item at 15 give lastMatchableIndex 4 and
						// lastMatchedIndex 5, so the row is inserted at child 5.
						if (items.getItems().indexOf(lastMatchedItem) < index) {
							lastMatchableIndex = j;
							lastMatchedIndex = j;
						} else {
							lastMatchedIndex = j;
						}
					}
				}
				// A match only at child 0 counts as no match; the group's type-eight row, if any,
				// is added first and the option follows it.
				if (lastMatchedIndex <= 0) {
					// 找不到相同belong的view
					JsonItem repeatItem = null;
					JsonItem tempItem;
					for (int j = 0; j < items.getItems().size(); j++) {
						tempItem = items.getItems().get(j);
						if (!TextUtils.isEmpty(tempItem.belong)
								&& tempItem.belong.equals(addItem.belong)) {
							if (tempItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT
									.shortValue()) {
								repeatItem = tempItem;
								break;
							}
						}
					}
					if (repeatItem != null) {
						View repeatView = dataHolder.addExtendedItemView(
								generalContainer, repeatItem, items);
						if (repeatView != null) {
							dataHolder.viewValues.put(repeatView,
									EntityDataHolder.getViewValue(repeatView));
						}
					}
					view = dataHolder.addExtendedItemView(generalContainer,
							addItem, items);
					if (view != null) {
						dataHolder.viewValues.put(view,
								EntityDataHolder.getViewValue(view));
					}
				} else {
					view = dataHolder.addExtendedItemView(optionContainer,
							addItem, items);
					if (view != null) {
						dataHolder.viewValues.put(view,
								EntityDataHolder.getViewValue(view));
					}
					optionContainer.removeView(view);
					// With no earlier group row, the option goes after the last group row.
					if (lastMatchableIndex < 0) {
						lastMatchableIndex = lastMatchedIndex;
					}
					generalContainer.addView(view, lastMatchableIndex + 1);
					View lastView = generalContainer
							.getChildAt(lastMatchedIndex);
					if (lastView != null) {
						if (lastView.findViewById(R.id.bottom_line) != null) {
							lastView.findViewById(R.id.bottom_line)
									.setVisibility(View.VISIBLE);

						}
						// The new row hides its divider unless another row with a divider follows
						// it.
						view.findViewById(R.id.bottom_line)
								.setVisibility(View.GONE);
						if (generalContainer.getChildCount() - 1 > lastMatchableIndex + 1) {
							if (generalContainer.getChildAt(
									lastMatchableIndex + 2).findViewById(
									R.id.bottom_line) != null) {
								view.findViewById(R.id.bottom_line)
										.setVisibility(View.VISIBLE);
							}

						}
					}
				}
				addedCount++;
			}

		}
		if (optionContainer.getChildCount() > 0) {
			optionContainer.setVisibility(View.VISIBLE);
		}
		// Removes added options and shifts the flags left; example: options [A, B, C] with flags
		// [false, true, false] become [A, C] with [false, false]. Entries before i can stay at the
		// default false because any true entry there was already removed.
		for (int i = 0; i < optionItems.size(); i++) {
			if (selectedFlags[i]) {
				optionItems.remove(i);
				boolean[] remainingFlags = new boolean[optionItems.size()];
				for (int j = i; j < remainingFlags.length; j++) {
					remainingFlags[j] = selectedFlags[j + 1];
				}
				selectedFlags = remainingFlags;
				i--;
			}
		}
	}

	/**
	 * Lets rows added later take part in the unsaved-change check.
	 */
	public void putViewValue(View v) {
		dataHolder.viewValues.put(v, EntityDataHolder.getViewValue(v));
	}

	/**
	 * Reports a change when a view's current value differs from its snapshot, including a value
	 * that became null; any exception while reading counts as no change.
	 */
	public boolean hasUnsavedChanges() {
		try {
			for (Map.Entry<View, Object> entry : dataHolder.viewValues.entrySet()) {
				View v = entry.getKey();
				Object oldValue = entry.getValue();
				Object newValue = EntityDataHolder.getViewValue(v);
				DebugLog.logError("oldValue", "" + oldValue);
				DebugLog.logError("newValue", "" + newValue);
				if (newValue != null && !newValue.equals(oldValue)) {
					return true;
				} else if (newValue == null && oldValue != null) {
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;

	}

	/**
	 * Collects values, adds derived names with pc code 200, validates, and only then disables the
	 * buttons and sends; validation can also edit paramMap.
	 */
	protected void submitForm() {
		Map<String, String> paramMap = dataHolder.collectValues();
		if (AppPreferences.getPcCode() == 200) {
			Map<String, String> paramMap2 = buildParamMap(paramMap, generalItems);
			paramMap.putAll(paramMap2);
		}
		if (validateForm(paramMap)) {
			setButtonsClickable(false);
			Request request = buildRequest(paramMap);
			if (items != null && !TextUtils.isEmpty(items.brandBelongId)
					&& items.brandBelongId != null) {
				// requestUrl is set by buildRequest just above, so the brand id goes on the URL
				// that is sent.
				requestUrl.put("brandBelongId", items.brandBelongId);
			}

			startAsync(R.string.waiting, new IpcResultTask(request),
					new EntitySaveCallback(EntityUpdate.this, this));
		}
	}

	/**
	 * Every collected parameter goes onto the subclass URL, with empty or null values sent as "";
	 * the multipart entity is attached empty.
	 */
	protected Request buildRequest(Map<String, String> paramMap) {
		ResponseHandler handler = new ResponseHandler<>(getResponseClass());
		requestUrl = createUrl();
		DebugLog.logDebug(LOG_TAG, "value = " + paramMap.toString());
		Request request = new Request(requestUrl, handler,
				UserPrefs.loadUser().getCredential(), 0);
		request.multipartEntity = new MultipartEntity();
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			if (!TextUtils.isEmpty(entry.getValue())) {
				requestUrl.put(entry.getKey(), entry.getValue());
			} else {
				requestUrl.put(entry.getKey(), "");
			}
		}
		return request;
	}

	/**
	 * Only valid after buildRequest has set requestUrl.
	 */
	public String encodeValue(String key) {
		return requestUrl.get(EntityDataHolder.buildParamKey(key));

	}

	/**
	 * 验证整个表单的结果
	 * 
	 * @return 通过验证返回true， 否则返回false并且显示Toast。
	 */
	protected boolean validateForm(Map<String, String> paramMap) {
		// A multi-value field holding only "," counts as empty and is cleared before the checks.
		for (JsonItem item : generalItems) {
			if (EntityHelper.TYPE_FOUR.shortValue() == item.getItemTypeEntry()) {
				if (",".equals(paramMap.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())))) {
					paramMap.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), "");
				}
			}
		}
		String stateName = null;
		String cityName = null;
		String regionName = null;
		int mustEnterFlg_state = 0;
		int mustEnterFlg_city = 0;
		int mustEnterFlg_region = 0;
		boolean hastst = false;
		boolean hastct = false;
		boolean hasgt = false;
		// The state, city and region must-enter flags are kept only for items whose value is
		// empty, so a filled required field does not trigger the combined message.
		for (JsonItem item : generalItems) {
			if ("state".equals(item.getEntryPropertyNameOnly())) {
				hastst = true;
				stateName = item.getItemName();
				mustEnterFlg_state = TextUtils.isEmpty(item.itemValue) ? item
						.getMustEnterFlg() : mustEnterFlg_state;
			} else if ("city".equals(item.getEntryPropertyNameOnly())) {
				hastct = true;
				cityName = item.getItemName();
				mustEnterFlg_city = TextUtils.isEmpty(item.itemValue) ? item
						.getMustEnterFlg() : mustEnterFlg_city;
			} else if ("region".equals(item.getEntryPropertyNameOnly())) {
				hasgt = true;
				regionName = item.getItemName();
				mustEnterFlg_region = TextUtils.isEmpty(item.itemValue) ? item
						.getMustEnterFlg() : mustEnterFlg_region;
			}
		}
		// 这里加入验证
		if (items != null) {
			for (JsonItem item : items.getItems()) {
				if (paramMap
						.containsKey(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) {
					if (!TextUtils.isEmpty(paramMap.get(EntityDataHolder.buildParamKey(item
							.getEntryPropertyName())))
							&& !TextUtils.isEmpty(item.regex)) {
						// Uses find, so a pattern only has to match part of the value; "\\d"
						// accepts "a1".
						if (!Pattern.compile(item.regex).matcher(paramMap.get(EntityDataHolder.buildParamKey(item
								.getEntryPropertyName()))).find()) {
							LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()), Toast.LENGTH_SHORT).show();
							return false;
						}
					}

				}

			}

		}
		for (JsonItem item : generalItems) {
			if (paramMap.containsKey(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) {
				// Skips expense filter and system keys; a required field fails when empty or, for
				// type four, when it holds only ",".
				if (!Arrays.asList(EntityHelper.EXPENSE_FILTER_KEYS).contains(item.getEntryPropertyName()) && !Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName()) && (StringUtils
						.isEmpty(paramMap.get(EntityDataHolder.buildParamKey(item
								.getEntryPropertyName())))
						|| (EntityHelper.TYPE_FOUR.shortValue() == item
								.getItemTypeEntry() && ",".equals(paramMap.get(EntityDataHolder.buildParamKey(item
								.getEntryPropertyName())))))
						&& item.getMustEnterFlg() == 1) {
					String string = item.getItemName();
					// When any of state, city or region is required and empty and all three exist,
					// the message names the three fields joined by separators instead of the item
					// name.
					if (mustEnterFlg_state == 1 || mustEnterFlg_city == 1 || mustEnterFlg_region == 1) {
						if (hastst && hastct && hasgt) {
							string = stateName + LabelUtils.getLabelFromApp(R.string.douhao) + cityName + LabelUtils.getLabelFromApp(R.string.douhao) + regionName;

						}
					}
					LabelUtils.makeLabelToast(this,
							string + LabelUtils.getTemplateString(this, R.string.not_empty),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				// When the menu process value is not 1, a required empty sale stage is rejected
				// with a message that has no field name.
				if (JsonMenuPermission.process() != 1
						&& item.getEntryPropertyName().equals("opportunity.saleStageId")
						&& StringUtils.isEmpty(paramMap.get(EntityDataHolder.buildParamKey(item
								.getEntryPropertyName())))
						&& item.getMustEnterFlg() == 1) {
					LabelUtils.makeLabelToast(this,
							"" + LabelUtils.getTemplateString(this, R.string.not_empty),
							Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		return true;
	}

	/** 手机号正则 */
	public static boolean isMobileNumber(String str) {
		// Exactly eleven digits: "13800000000" passes and "+8613800000000" fails.
		String regEx = "^[\\d]{11}$";
		Pattern pattern0 = Pattern.compile(regEx);
		if (pattern0.matcher(str).matches()) {
			return true;
		} else {

			return false;
		}
	}

	/** 固定电话正则 */
	public static boolean isTelephone(String str) {
		// Seven to eleven digits with nothing else, so "0101234" passes and "010-1234567" fails on
		// the hyphen.
		String regEx = "^[\\d]{7,11}$";
		Pattern pattern0 = Pattern.compile(regEx);
		if (pattern0.matcher(str).matches()) {
			return true;
		} else {

			return false;
		}
	}

	/** 邮编正则 */
	public static boolean isPostcode(String str) {

		// Exactly six digits.
		String regEx = "^[\\d]{6}$";
		Pattern pattern0 = Pattern.compile(regEx);
		if (pattern0.matcher(str).matches()) {
			return true;
		} else {

			return false;
		}
	}

	/** Email正则 */
	public static boolean isEmail(String str) {
		String regEx = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
		Pattern pattern0 = Pattern.compile(regEx);
		if (pattern0.matcher(str).matches()) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * 设置按钮是否可点击
	 * 
	 * @param enabled
	 *            true为可点击，false为不可点击
	 */
	public void setButtonsClickable(boolean enabled) {
		// Both header buttons are disabled together so a save cannot be cancelled or sent twice
		// while the request runs.
		confirmButton.setClickable(enabled);
		cancelButton.setClickable(enabled);
	}

	public void handleCancel() {
		// Without changes the screen closes at once; otherwise a two-button dialog asks first,
		// with a no-op listener and a finishing listener.
		if (!hasUnsavedChanges()) {
			finish();
		} else {
			UiHelper.showTwoButtonCallbackDialog(
					this,
					LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this, R.string.whether_give_up),
					LabelUtils.getTemplateString(this, R.string.confirm),
					LabelUtils.getTemplateString(this, R.string.cancel),
					new EntityNoopClickListener(EntityUpdate.this),
					new EntityFinishClickListener(EntityUpdate.this));
		}
	}

	/**
	 * Builds derived name or title parameters from other fields; keys are matched by substring, so
	 * one block can run for several keys, each run putting the same value again.
	 */
	public HashMap<String, String> buildParamMap(
			Map<String, String> paramMap, ArrayList<JsonItem> items) {
		HashMap<String, String> paramMap2 = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			if (entry.getKey().contains("campaignType")) {
				// The campaign name is the formatted campaign type followed by the start date when
				// one is set; the item's value is overwritten with the type first so the formatter
				// sees it.
				String typeName = paramMap.get(EntityDataHolder.buildParamKey("campaign.campaignType"));
				for (JsonItem jsonItem : items) {
					if ("campaign.campaignType".equals(jsonItem
							.getEntryPropertyName())) {
						jsonItem.setItemValue(typeName);
						String name = ItemValueFormatter.formatItemValue(jsonItem);
						String name2 = paramMap.get(EntityDataHolder.buildParamKey("campaign.startDate"));
						if (!TextUtils.isEmpty(name2)) {
							paramMap2.put("paramMap['campaignName']", name + name2);
						} else {
							paramMap2.put("paramMap['campaignName']", name);
						}

					}
				}
			}
			if (entry.getKey().contains("approvalTargetId")) {
				String typeId = paramMap.get(EntityDataHolder.buildParamKey("approvalTargetId"));
				for (JsonItem jsonItem : items) {
					if ("approvalTargetId".equals(jsonItem
							.getEntryPropertyName())) {
						// The approval name is the shown approval target text plus
						// approvalTargetSuffix.
						TextView tv = ((TextView) dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("approvalTargetId")).value);
						String name = tv.getText().toString();
						paramMap2.put("paramMap['name']", name + approvalTargetSuffix);

					}
				}
			}
			// 渠道目标拼接
			if (entry.getKey().contains("targetUserId")) {
				for (JsonItem jsonItem : items) {
					if ("targetUserId".equals(jsonItem
							.getEntryPropertyName())) {
						// Example: user U, year Y and month M give "U" + Y + year label + M +
						// month label + target label + "-" followed by the relation and partner
						// texts, each left out when empty.
						String yearName = paramMap.get(EntityDataHolder.buildParamKey("targetYear"));
						String monthName = paramMap.get(EntityDataHolder.buildParamKey("targetMonth"));

						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();

						TextView targetUserName = ((TextView) fieldValues.get(EntityDataHolder.buildParamKey("targetUserId")).value);
						TextView relationName = ((TextView) fieldValues.get(EntityDataHolder.buildParamKey("dbcRelation1")).value);
						TextView partnerName = ((TextView) fieldValues.get(EntityDataHolder.buildParamKey("dbcRelation2")).value);

						StringBuffer ss = new StringBuffer();
						ss.append(targetUserName.getText().toString()).
						append(yearName).append(LabelUtils.getLabelFromApp(R.string.year))
						.append(monthName).append(LabelUtils.getLabelFromApp(R.string.month))
						.append(LabelUtils.getLabelFromApp(R.string.wx_target))
						.append("-")
						.append(relationName != null && !TextUtils.isEmpty(relationName.getText().toString()) ? relationName.getText().toString() : "")
						.append(partnerName != null && !TextUtils.isEmpty(partnerName.getText().toString()) ? partnerName.getText().toString() : "");
						paramMap2.put("paramMap['name']", ss.toString());

					}
				}
			}
			// 订单 title 为日期 + 名称 + 订单
			if (entry.getKey().contains("accountId")) {
				for (JsonItem jsonItem : items) {
					if ("order.accountId".equals(jsonItem
							.getEntryPropertyName())) {
						// The order title is the delivery date, the target user text when present,
						// and the order label.
						EntityDataHolder.ItemValue targetUserValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("targetUserId"));
						TextView TextViewName = targetUserValue != null ? (TextView) targetUserValue.value : null;
						String date = paramMap.get(EntityDataHolder.buildParamKey("order.deliveryDate"));
						StringBuffer ss = new StringBuffer();
						ss.append(date)
						.append(TextViewName != null && !TextUtils.isEmpty(TextViewName.getText().toString()) ? TextViewName.getText().toString() : "")
						.append(LabelUtils.getLabelFromApp(R.string.order));
						paramMap2.put("paramMap['title']", ss.toString());

					}
				}
			}

			// College title Name + belong1 name
			if (entry.getKey().contains("name")) {
				for (JsonItem jsonItem : items) {
					// For the college entity, the name becomes the name text, "-", then the first
					// relation's text.
					if (jsonItem.entityKey.equals("college") && "name"
							.equals(jsonItem.getEntryPropertyName())) {
						Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
						TextView TextViewName0 = ((TextView) fieldValues.get(EntityDataHolder.buildParamKey("name")).value);
						TextView TextViewName1 = ((TextView) fieldValues.get(EntityDataHolder.buildParamKey("dbcRelation1")).value);
						StringBuffer ss = new StringBuffer();
						ss.append(TextViewName0.getText().toString()).append("-");
						ss
						.append(!TextUtils.isEmpty(TextViewName1.getText().toString()) ? TextViewName1.getText().toString() : "");

						paramMap2.put("paramMap['name']", ss.toString());

					}
				}
			}

		}

		return paramMap2;
	}

	/**
	 * Subclasses handle the parsed response of a save.
	 */
	protected abstract void handleSaveResult(JsonBase json);

	/**
	 * Class the ResponseHandler in buildRequest parses the save response into.
	 */
	protected abstract Class getResponseClass();

	/**
	 * Called on each buildRequest, so every submit gets a fresh requestUrl.
	 */
	protected abstract Url createUrl();

	/**
	 * Called from onCreate unless "should_scan" is set.
	 */
	protected abstract void initData();
}
