/*
 * Holds one field definition parsed from a server JSON object, together with its current value and
 * option lists, and carries it between Android components as a Parcelable. setJson fills scalar
 * flags, the item value and the check-item, value, title and user lists, and writes the raw
 * select-item and values JSON to a per-user CacheDbHelper2 cache keyed by user id and item id.
 * getSelectItems later rebuilds the select options from that cache. jsonString keeps the parsed
 * source, and the value setters rewrite its "itemValue" key so both stay in step. writeToParcel
 * and readParcel must keep the same field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 系统页面元素类(columns)
 */
public class JsonItem extends JsonElementTitle {
	public String itemName = "";
	public String hint = "";
	public String entityKey = "";
	public String content = "";
	/**
	 * This int flag and the ones below default to -1 when the key is absent or empty; setJson
	 * overwrites them only when the key's string form is non-empty.
	 */
	private int itemTypeEntry = -1;
	public int specialFlag;
	public int searchType = -1;
	private int mustEnterFlg = -1;
	private int defaultSelectFlg = -1;
	private int dateMode = -1;
	private int resolution = -1;
	private int currencyFlg = -1;
	private int inputMaxLength = -1;
	private int quickCreateFlg = -1;
	/**
	 * Taken from the "imgCount" key.
	 */
	public int picNumber;
	/**
	 * Filled from "relationBelongId", not from "belongId", which goes into the string field
	 * belong; 0 when absent.
	 */
	public long belongId = 0;
	private String entryPropertyName = "";
	private String entryPropertyNameOnly = "";
	private String conditionEqual;
	private String conditionValue;
	private String conditionType;
	public String regex;
	/**
	 * setJson does not fill this list; getSelectItems loads it lazily from the cached
	 * "selectItemList" string.
	 */
	public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
	public ArrayList<JsonCheckItem> checkItems = new ArrayList<JsonCheckItem>();
	/**
	 * For image items this holds paths or URLs joined with "##".
	 */
	public String itemValue = "";
	/**
	 * values and elementTitles are two typed views built from the same "values" array.
	 */
	public ArrayList<JsonSmartViewItemValue> values = new ArrayList<JsonSmartViewItemValue>();
	public ArrayList<JsonValueTitle> elementTitles = new ArrayList<JsonValueTitle>();
	public ArrayList<JsonUser> users = new ArrayList<JsonUser>();
	public boolean defaultShow;
	public Object tag;
	/**
	 * 0 means the item is not tied to one smart view; see isItemSelected(long).
	 */
	public long smartViewId;
	/**
	 * Stays true when the JSON has no "updateable" key.
	 */
	public boolean updateable = true;
	public long visitEntryId;
	public int position;
	public int readOnlyFlag;
	public long defaultValue;// 默认值
	public String defaultName;

	public static final String WX_AGENT = "agent";
	public static final String WX_BUSINESS = "business";
	public static final String WX_COLLEGE = "college";
	public static final String WX_TARGET = "target";

	public JsonItem() {
	}

	// 是否选中
	public boolean isItemSelected() {
		// Search type six stores a comma-separated value and reads its second and third parts as
		// ints, so it needs at least three integer parts. An empty value counts as "0,0,5", which
		// is unselected; "0,2,5" gives 2 and 5 and counts as selected.
		if (searchType == EntityHelper.TYPE_SIX) {
			String value = getItemValue();
			if (TextUtils.isEmpty(value)) {// 默认值
				value = "0,0,5";
			}
			String[] itemValue = value.split(",");
			int firstNum = Integer.valueOf(itemValue[1]);
			int lastNum = Integer.valueOf(itemValue[2]);
			if (firstNum == 0 && lastNum == 5) {// 范围为全部未设定
				return false;
			}
		} else {
			String itemLocalValue = getItemValue();
			// For the opportunity entity type, any parsed value counts as selected, whatever
			// itemValue holds.
			if (entryPropertyName.equals("opportunity.entityType")
					&& values.size() > 0) {
				return true;
			}
			// An empty value or "0" counts as nothing chosen.
			if (TextUtils.isEmpty(itemLocalValue) || "0".equals(itemLocalValue)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Set only through setIsTemp and carried across the parcel.
	 */
	private boolean isTemp;

	/**
	 * An item with smartViewId 0 applies to every view. Otherwise its selection counts only for
	 * the matching view, and any other view gets false.
	 */
	public boolean isItemSelected(long smartViewId) {
		boolean isSelected = isItemSelected();
		if (this.smartViewId == 0
				|| (this.smartViewId != 0 && this.smartViewId == smartViewId)) {
			return isSelected;
		} else {
			return false;
		}
	}

	public int getSearchType() {
		return searchType;
	}

	public String belong;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		if (obj == null) {
			return;
		}
		super.setJson(obj);
		// Keeps the full source text so the value setters can later patch "itemValue" into it.
		this.jsonString = !(obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj);
		this.id = obj.optLong("id");
		this.content = obj.optString("description");
		this.itemName = obj.optString("itemName");
		if (obj.has("entityKey")) {
			this.entityKey = obj.optString("entityKey");
		}
		this.belong = obj.optString("belongId");
		// optString gives "" for a missing key, so getInt runs only when the key exists. A
		// non-numeric value then throws JSONException and stops the rest of the parse.
		if (StringUtils.isNotEmpty(obj.optString("itemTypeEntry"))) {
			this.itemTypeEntry = obj.getInt("itemTypeEntry");
		}
		if (StringUtils.isNotEmpty(obj.optString("searchType"))) {
			this.searchType = obj.getInt("searchType");
		}

		if (StringUtils.isNotEmpty(obj.optString("mustEnterFlg"))) {
			this.mustEnterFlg = obj.getInt("mustEnterFlg");

		}
		if (StringUtils.isNotEmpty(obj.optString("dateMode"))) {
			this.dateMode = obj.getInt("dateMode");
		}
		
		// Unlike the other flags, resolution falls back to 2 when the key is absent.
		if (StringUtils.isNotEmpty(obj.optString("resolution"))) {
			this.resolution = obj.optInt("resolution");
		}else{
			this.resolution = 2;
		}
	
		if (StringUtils.isNotEmpty(obj.optString("currencyFlg"))) {
			this.currencyFlg = obj.getInt("currencyFlg");
		}
		if (StringUtils.isNotEmpty(obj.optString("inputMaxLength"))) {
			this.inputMaxLength = obj.getInt("inputMaxLength");
		}

		if (StringUtils.isNotEmpty(obj.optString("quickCreateFlg"))) {
			this.quickCreateFlg = obj.getInt("quickCreateFlg");
		}
		this.entryPropertyName = obj.optString("entryPropertyName");
		if(obj.has("entryPropertyNameOnly")){
			this.entryPropertyNameOnly = obj.optString("entryPropertyNameOnly");
		}
		
		regex = obj.optString("regex");
		if (!TextUtils.isEmpty(regex)) {
			// Removes every slash, so "/^[0-9]+$/" becomes "^[0-9]+$".
			regex = regex.replaceAll("/", "");
		}
		if (obj.has("itemValue")) {
			itemValue = obj.optString("itemValue");
			// For item type 11 whose value contains "spicurl", the value is read as a JSON array
			// of objects and flattened to their spicurl strings. Objects with "a" and "b" give
			// "a##b".
			if((itemTypeEntry == 11) && (itemValue.contains("spicurl"))){//如果一个image对象有人为的和多张的图片，处理成 地址##地址形式
				StringBuilder sb = new StringBuilder();
				JSONArray imgArray = NBSJSONArrayInstrumentation.init(itemValue);
				for (int i = 0; i < imgArray.length(); i++) {
					JSONObject imgObj = imgArray.getJSONObject(i);
					String imgURL = imgObj.getString("spicurl");
					sb.append(imgURL);
					if(i < imgArray.length() - 1){
						sb.append("##");
					}
				}
				itemValue = sb.toString();
			}
		}

		this.belongId = obj.optLong("relationBelongId");

		if (obj.has("selectItemList")) {
			// The raw list is cached under uid + "_singleItems_" + id, the key getSelectItems
			// reads. It depends on id having been set above.
			String selectItemList = obj.getString("selectItemList");

			// 存到本地缓存中
			Context context=CacheManager.getInstance().getContext();
			CacheDbHelper2 helper = new CacheDbHelper2(context);
			helper.edit().putString(UserPrefs.loadUser().getUid() + "_singleItems_"
					+ id, selectItemList).commit();
		}
		if (obj.has("checkItemList")) {

			JSONArray arr = obj.getJSONArray("checkItemList");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				JsonCheckItem jci = new JsonCheckItem();
				jci.setJson(o);
				checkItems.add(jci);
			}
		}

		if (obj.has("values")) {
			JSONArray valuesArray = obj.optJSONArray("values");
			// The raw values array is cached under uid + "values" + id, with no separators.
			String itemvalues = obj.optString("values");
			// 存到本地缓存中
			Context context=CacheManager.getInstance().getContext();
			CacheDbHelper2 helper = new CacheDbHelper2(context);
			helper.edit().putString(UserPrefs.loadUser().getUid() + "values" + id,
					itemvalues).commit();
			for (int i = 0; i < valuesArray.length(); i++) {
				JSONObject itemObj = valuesArray.getJSONObject(i);
				JsonSmartViewItemValue jsItemValue = new JsonSmartViewItemValue();
				jsItemValue.setJson(itemObj);
				values.add(jsItemValue);
			}
		}
		// Used only when "defaultValue" is an object; a missing "value" gives 0.
		JSONObject defaultValueObj = obj.optJSONObject("defaultValue");
		if (defaultValueObj != null) {
			defaultValue = defaultValueObj.optLong("value");
			defaultName = defaultValueObj.optString("name");
		}

		// A second pass over the same "values" array builds the title views.
		if (obj.has("values")) {
			JSONArray valuesArray = obj.optJSONArray("values");
			for (int i = 0; i < valuesArray.length(); i++) {
				JSONObject itemObj = valuesArray.getJSONObject(i);
				JsonValueTitle jsItemValue = new JsonValueTitle();
				jsItemValue.setJson(itemObj);
				elementTitles.add(jsItemValue);
			}
		}
		if (obj.has("smartViewId")) {
			smartViewId = obj.optLong("smartViewId");
		}
		if (obj.has("updateable")) {
			updateable = obj.getBoolean("updateable");
		}

		if (obj.has("imgCount")) {
			picNumber = obj.optInt("imgCount");
		}
		if (obj.has("users")) {
			JSONArray usersArray = obj.optJSONArray("users");
			for (int i = 0; i < usersArray.length(); i++) {
				JSONObject itemObj = usersArray.getJSONObject(i);
				JsonUser jsItemValue = new JsonUser();
				jsItemValue.setJson(itemObj);
				users.add(jsItemValue);
			}
		}
		if (obj.has("readOnlyFlag")) {
			readOnlyFlag = obj.optInt("readOnlyFlag");
		}

	}

	public final static String QUICK_CREATE_FLG = "quickCreateFlg";

	/**
	 * Used by CREATOR; the fields are filled in readParcel order.
	 */
	JsonItem(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The parent's fields go first, then this order, which readParcel must mirror exactly.
		// selectItems is not written, so after a round trip getSelectItems reloads it from the
		// cache.
		super.writeToParcel(dest, flag);
		dest.writeLong(id);
		dest.writeString(entityKey);
		dest.writeString(itemName);
		dest.writeInt(itemTypeEntry);
		dest.writeInt(searchType);
		dest.writeInt(mustEnterFlg);
		dest.writeInt(dateMode);
		dest.writeInt(resolution);
		dest.writeInt(currencyFlg);
		dest.writeInt(inputMaxLength);
		dest.writeString(entryPropertyName);
		dest.writeString(entryPropertyNameOnly);
		dest.writeList(checkItems);
		dest.writeString(itemValue);
		dest.writeInt(quickCreateFlg);
		dest.writeInt(isTemp ? 1 : 0);
		dest.writeString(belong);
		dest.writeInt(defaultSelectFlg);
		dest.writeList(values);
		dest.writeList(elementTitles);
		dest.writeString(conditionEqual);
		dest.writeString(conditionValue);
		dest.writeInt(specialFlag);
		dest.writeInt(defaultShow ? 1 : 0);
		dest.writeLong(belongId);
		dest.writeInt(updateable ? 1 : 0);
		dest.writeString(content);
		dest.writeLong(visitEntryId);
		dest.writeList(users);
		dest.writeString(regex);
		dest.writeInt(readOnlyFlag);
		dest.writeString(hint);
		dest.writeLong(defaultValue);
		dest.writeString(defaultName);
		dest.writeLong(smartViewId);
	}

	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		id = src.readLong();
		entityKey = src.readString();
		itemName = src.readString();
		itemTypeEntry = src.readInt();
		searchType = src.readInt();
		mustEnterFlg = src.readInt();
		dateMode = src.readInt();
		resolution = src.readInt();
		currencyFlg = src.readInt();
		inputMaxLength = src.readInt();
		entryPropertyName = src.readString();
		entryPropertyNameOnly = src.readString();
		checkItems = src.readArrayList(JsonCheckItem.class.getClassLoader());
		itemValue = src.readString();
		quickCreateFlg = src.readInt();
		isTemp = src.readInt() == 1;
		belong = src.readString();
		defaultSelectFlg = src.readInt();
		values = src.readArrayList(JsonSmartViewItemValue.class
				.getClassLoader());
		elementTitles = src.readArrayList(JsonValueTitle.class
				.getClassLoader());
		conditionEqual = src.readString();
		conditionValue = src.readString();
		specialFlag = src.readInt();
		defaultShow = src.readInt() == 1;
		belongId = src.readLong();
		updateable = src.readInt() == 1 ? true : false;
		content = src.readString();
		visitEntryId = src.readLong();
		users = src.readArrayList(JsonHighSeaPool.class.getClassLoader());
		regex = src.readString();
		readOnlyFlag = src.readInt();
		hint = src.readString();
		defaultValue = src.readLong();
		defaultName = src.readString();
		smartViewId = src.readLong();
	}

	public static final Parcelable.Creator<JsonItem> CREATOR = new Parcelable.Creator<JsonItem>() {
		@Override
		public JsonItem createFromParcel(Parcel parcel) {
			return new JsonItem(parcel);
		}

		@Override
		public JsonItem[] newArray(int i) {
			return new JsonItem[i];
		}
	};

	@SuppressWarnings("deprecation")
	public ArrayList<JsonSelectItem> getSelectItems() {
		if (selectItems == null || selectItems.isEmpty()) {
			selectItems = new ArrayList<JsonSelectItem>();
			Context context=CacheManager.getInstance().getContext();
			CacheDbHelper2 helper = new CacheDbHelper2(context);
		
			String selectItemsListStr = helper.getString(
					UserPrefs.loadUser().getUid() + "_singleItems_" + id,
					"");
			JSONArray arr;
			try {
				arr = NBSJSONArrayInstrumentation.init(selectItemsListStr);
				// For lead.status the default-select flag becomes 1, and options whose special
				// flag equals pmCodeThirtyOne are left out.
				if ("lead.status".equals(entryPropertyName)) {
					setDefaultSelectFlg(1);
				}
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					JsonSelectItem jci = new JsonSelectItem();
					jci.setJson(o);
					// Copies the special flag of the option whose id matches the current value,
					// e.g. value "42" and option id 42. This runs before the lead.status filter,
					// so a dropped option can still set it.
					if (("" + jci.getSelectItemId()).equals(this.getItemValue())) {
						specialFlag = jci.getSpecialFlg();
					}
					if("lead.status".equals(entryPropertyName)){
						if(jci.getSpecialFlg() != AppConstants.pmCodeThirtyOne){
							selectItems.add(jci);
						}
					}else{
						selectItems.add(jci);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return selectItems;
		} else {

			return selectItems;
		}
	}

	/**
	 * The next getSelectItems call then reloads from the cache.
	 */
	public void clearSelectItems() {
		selectItems.clear();
	}

	public Long getId() {
		return id;
	}

	public String getConditionEqual() {
		return conditionEqual;
	}

	public void setConditionEqual(String conditionEqual) {
		this.conditionEqual = conditionEqual;
	}

	public String getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getItemName() {
		return itemName == null ? "" : itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getMustEnterFlg() {
		return mustEnterFlg;
	}

	public int getQuickCreateFlg() {
		return quickCreateFlg;
	}

	public void setMustEnterFlg(int mustEnterFlg) {
		this.mustEnterFlg = mustEnterFlg;
	}

	public void setQuickCreateFlg(int quickCreateFlg) {
		this.quickCreateFlg = quickCreateFlg;
	}

	public int getDefaultSelectFlg() {
		return defaultSelectFlg;
	}

	public void setDefaultSelectFlg(int defaultSelectFlg) {
		this.defaultSelectFlg = defaultSelectFlg;
	}

	public int getDateMode() {
		return dateMode;
	}

	public void setDateMode(int dateMode) {
		this.dateMode = dateMode;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getCurrencyFlg() {
		return currencyFlg;
	}

	public void setCurrencyFlg(int currencyFlg) {
		this.currencyFlg = currencyFlg;
	}

	public int getInputMaxLength() {
		return inputMaxLength;
	}

	public void setInputMaxLength(int inputMaxLength) {
		this.inputMaxLength = inputMaxLength;
	}

	public String getEntryPropertyName() {
		return entryPropertyName == null ? "" : entryPropertyName;
	}

	public void setEntryPropertyName(String entryPropertyName) {
		this.entryPropertyName = entryPropertyName;
	}

	public String getEntryPropertyNameOnly() {
		// Derived lazily from the text after the first dot and stored: "lead.status" gives
		// "status", and "a.b.c" gives "b.c".
		if(TextUtils.isEmpty(entryPropertyNameOnly) && !TextUtils.isEmpty(entryPropertyName) && entryPropertyName.contains(".")){
			entryPropertyNameOnly = entryPropertyName.substring(entryPropertyName.indexOf(".") + 1, entryPropertyName.length());
		}
		return entryPropertyNameOnly == null ? "" : entryPropertyNameOnly;
	}

	public void setEntryPropertyNameOnly(String entryPropertyNameOnly) {
		this.entryPropertyNameOnly = entryPropertyNameOnly;
	}

	public int getItemTypeEntry() {
		return itemTypeEntry;
	}

	public void setItemTypeEntry(int itemTypeEntry) {
		this.itemTypeEntry = itemTypeEntry;
	}

	public List<JsonCheckItem> getCheckItems() {
		return checkItems;
	}

	public void addSelectItem(JsonSelectItem item) {
		selectItems.add(item);
	}

	public void addAllSelectItem(List<JsonSelectItem> items) {

		selectItems.addAll(items);
	}

	public void addCheckItem(JsonCheckItem item) {
		checkItems.add(item);
	}

	public String getItemValue() {
		return itemValue;
	}

	public String getName() {
		return null;
	}

	/**
	 * jsonString is patched only when it is non-empty. A parse failure leaves it as it was while
	 * the field is already updated.
	 */
	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
				object.put("itemValue", itemValue);
				jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				DebugLog.logError("JsonValue", jsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike setItemValue, an empty jsonString is replaced by an object holding only itemValue.
	 */
	public void setProductItemValue(String itemValue) {
		this.itemValue = itemValue;
		try {
			if (TextUtils.isEmpty(jsonString)) {// 当jsonstring为空时
				JSONObject object = new JSONObject();
				object.put("itemValue", itemValue);
				jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
			} else {
				JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
				object.put("itemValue", itemValue);
				jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				DebugLog.logError("JsonValue", jsonString);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setItemValueItem(JsonSelectItem item) {

		// Option id -110 stores the option's name as the value instead of its id.
		if (item.getSelectItemId() == -110l) {
			itemValue = item.selectItemName;
		} else {

			itemValue = String.valueOf(item.getSelectItemId());
		}
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
				object.put("itemValue", itemValue);
				jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				DebugLog.logError("JsonValue", jsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * If the current value contains oldItemValue, the whole value becomes the new path and any
	 * other paths are dropped. For example, "a##b" with old "b" and new "c" gives "c"; an empty
	 * oldItemValue always matches. jsonString is not updated here.
	 */
	public void setLocalImageValue(String localImagePath, String oldItemValue) {
		if (itemValue.contains(oldItemValue)) {
			itemValue = "";
			itemValue = localImagePath;
		} else if (TextUtils.isEmpty(itemValue)) {
			itemValue = localImagePath;
		} else {
			itemValue = itemValue + "##" + localImagePath;
		}
	}

	/**
	 * Appends the new image object only when itemValue already looks like a JSON array with
	 * spicurl entries; any other non-empty value is discarded for a one-element array. A failure
	 * to parse jsonString leaves itemValue updated but jsonString unchanged.
	 */
	public void setImageValue(String imagejson) {
		try {
			JSONArray imageArray = null;
			if (TextUtils.isEmpty(itemValue)) {
				imageArray = new JSONArray();
				imageArray.put(NBSJSONObjectInstrumentation.init(imagejson));
			} else if (itemValue.contains("spicurl") && itemValue.startsWith("[") && itemValue.endsWith("]")) {
				imageArray = NBSJSONArrayInstrumentation.init(itemValue);
				JSONObject obj = NBSJSONObjectInstrumentation.init(imagejson);
				imageArray.put(obj);
			} else {
				imageArray = new JSONArray();
				imageArray.put(NBSJSONObjectInstrumentation.init(imagejson));
			}
			itemValue = !(imageArray instanceof JSONArray) ? imageArray.toString() : NBSJSONArrayInstrumentation.toString(imageArray);
			JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
			object.put("itemValue", itemValue);
			jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
			DebugLog.logError("JsonValue", jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 图片路径以##拼接，图片模块 **/
	public void setImagePath(ArrayList<PictureContent> contents) {
		// Null and empty lists both clear the value, and the "itemValue" key is then removed from
		// jsonString. Paths p1 and p2 give "p1##p2".
		if (contents == null) {
			itemValue = "";
		} else if (contents.size() == 0) {
			itemValue = "";
		} else {
			itemValue = "";
			for (int i = 0; i < contents.size(); i++) {
				if (i != contents.size() - 1) {
					itemValue = itemValue + contents.get(i).path + "##";
				} else {
					itemValue = itemValue + contents.get(i).path;
				}
			}
		}
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
				if (TextUtils.isEmpty(itemValue)) {
					object.remove("itemValue");
				} else {
					object.put("itemValue", itemValue);

				}
				jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				DebugLog.logError("JsonValue", jsonString);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setIsTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}

	public boolean getIsTemp() {
		return this.isTemp;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality needs the exact same class and id, so a JsonItem and a JsonItemValue with the
		// same id are not equal.
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		JsonItem that = (JsonItem) obj;
		return (id == that.id);
	}

	@Override
	public int hashCode() {
		// Folds the long id into an int in the same way as Long.hashCode, which keeps it
		// consistent with equals.
		return (int) (id ^ (id >>> 32));
	}

	/**
	 * Creates {"itemValue": ...} only when jsonString is empty and a value exists; otherwise
	 * nothing changes.
	 */
	public void initJson() {
		if (TextUtils.isEmpty(jsonString)) {
			// 当jsonstring为空时
			JSONObject object = new JSONObject();
			try {
				if (!TextUtils.isEmpty(itemValue)) {
					object.put("itemValue", itemValue);
					jsonString = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
