/*
 * Holds one chart filter condition. setJson fills it from a server JSON object, and writeToParcel
 * and readParcel move it between Android components. Integer settings start at -1 and stay there
 * when their key is absent or empty, so -1 means unset. Select and check options are appended as
 * JsonSelectItem and JsonCheckItem objects, and the values map holds JsonSmartViewItemValue
 * entries keyed by their JSON keys. The two parcel methods must write and read fields in the same
 * order, and equals and hashCode depend on id alone.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图表条件
 */
public class JsonChartConditionItem extends JsonElementTitle {

	/**
	 * Has the same text as the JSON key that setJson reads into quickCreateFlg, although setJson
	 * uses its own literal.
	 */
	public static final String QUICK_CREATE_FLG = "quickCreateFlg";

	private String itemName = "";// 元素名称
	private int itemTypeEntry = -1;// 元素类型
	public int searchType = -1;// 查询方式
	private int mustEnterFlg = -1;// 是否必填
	/**
	 * Not read from JSON by key; setJson sets it to 1 only for the lead.status property, and only
	 * when a selectItemList is present.
	 */
	private int defaultSelectFlg = -1;// 是否有默认值
	private int dateMode = -1;// 时间模式
	private int resolution = -1;// 时间精度
	private int currencyFlg = -1;
	private int inputMaxLength = -1;// 最大长度
	private int quickCreateFlg = -1;
	private String entryPropertyName = "";// 属性名

	/**
	 * entryPropertyName的部分属性名
	 */
	private String entryPropertyNameOnly = "";
	private List<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
	private List<JsonCheckItem> checkItems = new ArrayList<JsonCheckItem>();

	/**
	 * conditionEqual and conditionValue are not filled by setJson; they are set through their
	 * setters and carried through the parcel.
	 */
	private String conditionEqual;
	private String conditionValue;
	private String itemValue = "";

	public String belong;

	/**
	 * Not written to the parcel, so a copy rebuilt from a Parcel has position 0.
	 */
	public int position;

	/**
	 * Not read from JSON; set through setIsTemp and written to the parcel as 1 or 0.
	 */
	private boolean isTemp;

	/**
	 * setJson puts into this map without clearing it, so an existing key is replaced and other
	 * keys are kept.
	 */
	public HashMap<String, JsonSmartViewItemValue> values = new HashMap<String, JsonSmartViewItemValue>();

	public JsonChartConditionItem() {
	}

	/**
	 * Not written to the parcel, so a copy rebuilt from a Parcel has a null tag.
	 */
	public Object tag;

	JsonChartConditionItem(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// A null json leaves every field at its current value, including the -1 defaults.
		if (json != null) {
			super.setJson(json);
			this.id = json.optLong("id");
			this.itemName = json.optString("itemName");
			this.belong = json.optString("belongId");

			// optString gives an empty string for a missing key, so this guard keeps -1 when the
			// key is absent. {"searchType":"3"} yields 3, but a non-numeric value makes getInt
			// throw JSONException, which stops the rest of setJson.
			if (StringUtils.isNotEmpty(json.optString("itemTypeEntry"))) {
				this.itemTypeEntry = json.getInt("itemTypeEntry");
			}
			if (StringUtils.isNotEmpty(json.optString("searchType"))) {
				this.searchType = json.getInt("searchType");
			}
			if (StringUtils.isNotEmpty(json.optString("mustEnterFlg"))) {
				this.mustEnterFlg = json.getInt("mustEnterFlg");
			}
			if (StringUtils.isNotEmpty(json.optString("dateMode"))) {
				this.dateMode = json.getInt("dateMode");
			}
			if (StringUtils.isNotEmpty(json.optString("resolution"))) {
				this.resolution = json.getInt("resolution");
			}
			if (StringUtils.isNotEmpty(json.optString("currencyFlg"))) {
				this.currencyFlg = json.getInt("currencyFlg");
			}
			if (StringUtils.isNotEmpty(json.optString("inputMaxLength"))) {
				this.inputMaxLength = json.getInt("inputMaxLength");
			}
			if (StringUtils.isNotEmpty(json.optString("quickCreateFlg"))) {
				this.quickCreateFlg = json.getInt("quickCreateFlg");
			}
			// Unlike the keys above, entryPropertyName is required: getString throws JSONException
			// when it is missing, after the earlier fields are already set. It must be read before
			// the lead.status check below.
			this.entryPropertyName = json.getString("entryPropertyName");
			if (json.has("entryPropertyNameOnly")) {
				this.entryPropertyNameOnly = json.getString("entryPropertyNameOnly");
			}
			// 下拉选择
			if (json.has("selectItemList")) {
				JSONArray itemArray = json.getJSONArray("selectItemList");
				if ("lead.status".equals(entryPropertyName)) {
					setDefaultSelectFlg(1);// 线索的状态默认有值
				}
				// Items are appended to the existing list rather than replacing it.
				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject itemJson = itemArray.getJSONObject(i);
					JsonSelectItem item = new JsonSelectItem();
					item.setJson(itemJson);
					this.selectItems.add(item);
				}
			}
			// 多选下拉
			if (json.has("checkItemList")) {
				JSONArray itemArray = json.getJSONArray("checkItemList");

				for (int i = 0; i < itemArray.length(); i++) {
					JSONObject itemJson = itemArray.getJSONObject(i);
					JsonCheckItem item = new JsonCheckItem();
					item.setJson(itemJson);
					this.checkItems.add(item);
				}
			}
			// An empty or missing itemValue leaves the previous value, which starts as an empty
			// string.
			if (StringUtils.isNotEmpty(json.optString("itemValue"))) {
				this.itemValue = json.optString("itemValue");
			}
			if (json.has("values")) {
				JSONObject valuesJson = json.optJSONObject("values");
				Iterator<String> it = valuesJson.keys();
				while (it.hasNext()) {
					String key = it.next();
					JsonSmartViewItemValue item = new JsonSmartViewItemValue();
					item.setJson(valuesJson.optJSONObject(key));
					this.values.put(key, item);
				}
			}
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel is read back by position, so this order must match readParcel exactly. A new
		// field has to go at the same spot in both methods.
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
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
		dest.writeList(selectItems);
		dest.writeList(checkItems);
		dest.writeString(itemValue);
		dest.writeInt(quickCreateFlg);
		dest.writeInt(isTemp ? 1 : 0);
		dest.writeString(belong);
		dest.writeInt(defaultSelectFlg);
		dest.writeMap(values);
		dest.writeString(conditionEqual);
		dest.writeString(conditionValue);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		itemName = in.readString();
		itemTypeEntry = in.readInt();
		searchType = in.readInt();
		mustEnterFlg = in.readInt();
		dateMode = in.readInt();
		resolution = in.readInt();
		currencyFlg = in.readInt();
		inputMaxLength = in.readInt();
		entryPropertyName = in.readString();
		entryPropertyNameOnly = in.readString();
		// readArrayList builds a new list with elements loaded through the given class loader,
		// replacing the list created at field initialisation.
		selectItems = in.readArrayList(JsonSelectItem.class.getClassLoader());
		checkItems = in.readArrayList(JsonCheckItem.class.getClassLoader());
		itemValue = in.readString();
		quickCreateFlg = in.readInt();
		isTemp = in.readInt() == 1;
		belong = in.readString();
		defaultSelectFlg = in.readInt();
		values = in.readHashMap(JsonSmartViewItemValue.class.getClassLoader());
		conditionEqual = in.readString();
		conditionValue = in.readString();
	}

	public static final Parcelable.Creator<JsonChartConditionItem> CREATOR = new Parcelable.Creator<JsonChartConditionItem>() {
		@Override
		public JsonChartConditionItem createFromParcel(Parcel in) {
			return new JsonChartConditionItem(in);
		}

		@Override
		public JsonChartConditionItem[] newArray(int size) {
			return new JsonChartConditionItem[size];
		}
	};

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
		// Maps null, which setItemName or a parcel holding null can produce, to an empty string.
		return (itemName == null ? "" : itemName);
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
		return (entryPropertyName == null ? "" : entryPropertyName);
	}

	public void setEntryPropertyName(String entryPropertyName) {
		this.entryPropertyName = entryPropertyName;
	}

	public String getEntryPropertyNameOnly() {
		return (entryPropertyNameOnly == null ? "" : entryPropertyNameOnly);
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
		// Returns a read-only view over the live list: items added through addCheckItem show
		// through it, but callers cannot modify it. getSelectItems, by contrast, returns the
		// mutable list itself.
		return Collections.unmodifiableList(this.checkItems);
	}

	public List<JsonSelectItem> getSelectItems() {
		return this.selectItems;
	}

	public void addSelectItem(JsonSelectItem selectItem) {
		this.selectItems.add(selectItem);
	}

	public void addCheckItem(JsonCheckItem checkItem) {
		this.checkItems.add(checkItem);
	}

	public String getItemValue() {
		// For the lead.campaignId property, itemValue holds JSON object text, and its name is
		// returned instead; {"id":7,"name":"Spring"} returns Spring. If there is no non-empty
		// name, or the text does not parse (the error is logged), the raw itemValue is returned.
		if (!TextUtils.isEmpty(itemValue) && "lead.campaignId".equals(entryPropertyName)) {
			JSONObject nte;
			try {
				nte = NBSJSONObjectInstrumentation.init(itemValue);
				if (nte.has("name") && !TextUtils.isEmpty(nte.getString("name"))) {
					return nte.optString("name");
				}
			} catch (JSONException e) {
				DebugLog.logErrorWithThrowable("JSONException", "JSONException", e);
			}
		}
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	public void setIsTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}

	public boolean getIsTemp() {
		return this.isTemp;
	}

	@Override
	public boolean equals(Object o) {
		// Two items are equal when they are the same class and share an id; no other field is
		// compared, and a subclass instance never equals a JsonChartConditionItem.
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		JsonChartConditionItem that = (JsonChartConditionItem) o;

		if (id != that.id)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XORing its high half into its low half. id 5 gives
		// 5, and id 2^32 + 1 gives 1 ^ 1 = 0. Equal ids always give equal hashes, which keeps this
		// consistent with equals.
		return (int) (id ^ (id >>> 32));
	}
}
