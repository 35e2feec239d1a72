/*
 * Parses the detail response for one custom business record: per-type sums kept as strings, the
 * parent account, belonging relations, follow flags and a reference found in the item list.
 * setJsonBody fills this class's own fields, calls super.setJsonBody, then scans itemList. When
 * group has a name, it saves a JsonCustomize built from getCustomizeToString as a recent entry on
 * a background thread. writeToParcel and readParcel carry a subset of the fields in one fixed
 * order after the superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomizeDetail extends JsonDetail {

	public JsonIdName parent;
	/**
	 * setJsonBody appends to this list; readParcel replaces it.
	 */
	public ArrayList<JsonIdName> relationBelongs =  new ArrayList<JsonIdName>();
	public String type_name;
	public int transferContact;
	public int transferOpportunity;
	public int transferContract;
	public int transferOrder;
	public int transferCase;
	/**
	 * The sum_* strings start as "0" and are reset to "0" whenever the JSON value is missing or
	 * empty, so they are not null after setJsonBody.
	 */
	public String sum_file = "0";
	public String sum_opportunity = "0";
	public String sum_contact = "0";
	public String sum_task = "0";
	public String sum_feed = "0";
	public String sum_approval = "0";
	public String sum_relation = "0";
	public String order_sum = "0";
	long idCustomize;
	long relationBelongIdCustomize;
	public JsonObjectSum sum;
	public boolean isFollow;
	public boolean canFoolow;
	public ArrayList<JsonCustomizesItem> customizesItems = new ArrayList<JsonCustomizesItem>();
	/**
	 * Holds the last string built by getCustomizeToString and is carried through the parcel.
	 */
	private String visitJsonStr = "";
	String accountName = "";
    //关注的业务对象是否修改过字段，false没有修改过
    public boolean customizeUpdate=false;
    

	public static final Parcelable.Creator<JsonCustomizeDetail> CREATOR = new Parcelable.Creator<JsonCustomizeDetail>() {

		@Override
		public JsonCustomizeDetail createFromParcel(Parcel source) {
			return new JsonCustomizeDetail(source);
		}

		@Override
		public JsonCustomizeDetail[] newArray(int size) {
			return new JsonCustomizeDetail[size];
		}
	};

	public JsonCustomizeDetail() {
	}

	JsonCustomizeDetail(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {
		super.setJson(object);
	}

	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		if (object.has("id")) {
			id = object.getLong("id");
		}
		if (object.has("sum")) {
			JSONObject sumObject = object.getJSONObject("sum");
			sum_file = sumObject.optString("file");
			if (TextUtils.isEmpty(sum_file)) {
				sum_file = "0";
			}
			sum_opportunity = sumObject.optString("opportunity");
			if (TextUtils.isEmpty(sum_opportunity)) {
				sum_opportunity = "0";
			}
			sum_contact = sumObject.optString("contact");
			if (TextUtils.isEmpty(sum_contact)) {
				sum_contact = "0";
			}
			sum_task = sumObject.optString("task");
			if (TextUtils.isEmpty(sum_task)) {
				sum_task = "0";
			}
			sum_feed = sumObject.optString("feed");
			if (TextUtils.isEmpty(sum_feed)) {
				sum_feed = "0";
			}
			sum_approval = sumObject.optString("approval");
			if (TextUtils.isEmpty(sum_approval)) {
				sum_approval = "0";
			}
			sum_relation = sumObject.optString("parentChildTree");
			if (TextUtils.isEmpty(sum_relation)) {
				sum_relation = "0";
			}
			order_sum = sumObject.optString("orderSum");
			if (TextUtils.isEmpty(order_sum)) {
				order_sum = "0";
			}
			// Items are appended, so parsing twice into the same instance repeats them.
			if (sumObject.has("customizes")) {
				JSONArray array = sumObject.getJSONArray("customizes");
				for (int i = 0; i < array.length(); i++) {
					JsonCustomizesItem item = new JsonCustomizesItem();
					item.setJson(array.optJSONObject(i));
					customizesItems.add(item);
				}
			}
		}
		// The parent first gets whatever JsonIdName.setJson reads. Then its name is taken from
		// accountName, and selected from canView, defaulting to false.
		if (object.optJSONObject("accountParent") != null) {
			JSONObject parentObject = object.optJSONObject("accountParent");
			parent = new JsonIdName();
			parent.setJson(parentObject);
			parent.name = parentObject.optString("accountName");
			parent.selected = parentObject.optBoolean("canView", false);
		}
		if (object.has("entityTypeName")) {
			type_name = object.optString("entityTypeName");
		}

		// The same sum object is parsed again into a JsonObjectSum, so sum stays null when the
		// JSON has no sum key.
		if (object.has("sum")) {
			JSONObject sumObject = object.getJSONObject("sum");
			sum = new JsonObjectSum();
			sum.setJson(sumObject);
		}
		canFoolow = object.optBoolean("canFollow");
		isFollow = object.optBoolean("isFollow");
		entityName = object.optString("entityName");

		if (object.has("relationBelongs")) {
			JSONArray jsonArray = object.optJSONArray("relationBelongs");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JsonIdName jsonIdName = new JsonIdName();
					JSONObject ob = jsonArray.getJSONObject(i);
					jsonIdName.setJson(ob);
					relationBelongs.add(jsonIdName);
				}
			}
		}
		// Runs after this class's own fields are set, and canUpdateMember is forced to true
		// afterwards whatever the superclass left.
		super.setJsonBody(object);
		
        this.canUpdateMember = true;
		
		if (object.has("itemList")) {
			JSONArray array = object.getJSONArray("itemList");
			for (int i = 0; i < array.length(); i++) {
				JSONObject itemObjcet = array.getJSONObject(i);
				JsonItemValue itemValue = new JsonItemValue();
				itemValue.setJson(itemObjcet);
				// Any failure while reading an item, such as malformed value text or a first
				// element that is not an object, is swallowed so the remaining items are still
				// processed.
				try {
					// Only TYPE_TEN items with belongId above 999 are read. Their value is JSON,
					// either an array whose first element is used or a single object. For example,
					// [{"id":5,"name":"A","belongId":1001}] sets idCustomize 5, accountName "A"
					// and relationBelongIdCustomize 1001. When several items match, the last one
					// wins.
					if (itemValue.getItemTypeEntry() == (EntityHelper.TYPE_TEN.shortValue())) {
						// 大于999为业务对象
						if (itemValue.belongId > 999) {
							JSONObject tempObj;
							if (itemValue.getItemValue().startsWith("[")) {
								tempObj = (JSONObject) NBSJSONArrayInstrumentation.init(itemValue.getItemValue()).get(
										0);
							} else {
								tempObj = NBSJSONObjectInstrumentation.init(itemValue.getItemValue());
							}
							accountName = tempObj.optString("name");
							idCustomize = tempObj.optLong("id");
							relationBelongIdCustomize = tempObj.optLong("belongId");
						}

					}
				} catch (Exception e) {
				}
			}
		}
		
		// 数据存库
		if (group != null && !TextUtils.isEmpty(group.name)) {
			// Runs only when group has a non-empty name. The saved JsonCustomize carries
			// group.name, this id and the compact JSON from getCustomizeToString.
			final JsonCustomize customize = new JsonCustomize();
			customize.name = group.name;
			customize.id = id;
			customize.jsonString = getCustomizeToString();
			
			// The database write runs on a new thread so parsing does not wait for it, and the
			// helper is closed after its single saveRecent call.
			Runnable task = new Runnable() {
				@Override
				public void run() {
					RecentDatabase mHelper = new RecentDatabase(CacheManager
							.getInstance().getContext());
					mHelper.saveRecent(customize, 0, false);
					mHelper.close();
				}

			};

			(new Thread(task)).start();
		}
	}

	public void setCustomizeUpdate(boolean customizeUpdate) {
		this.customizeUpdate = customizeUpdate;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match readParcel exactly, including sum_feed coming after id rather
		// than with the other sums. customizesItems, accountName, idCustomize,
		// relationBelongIdCustomize and customizeUpdate are not written, so a parcel copy does not
		// carry them.
		super.writeToParcel(dest, flags);
		dest.writeInt(transferContact);
		dest.writeInt(transferOpportunity);
		dest.writeInt(transferContract);
		dest.writeInt(transferOrder);
		dest.writeInt(transferCase);
		dest.writeList(relationBelongs);
		dest.writeString(sum_file);
		dest.writeString(sum_opportunity);
		dest.writeString(sum_contact);
		dest.writeString(sum_task);
		dest.writeString(sum_approval);
		dest.writeString(order_sum);
		dest.writeLong(id);
		dest.writeString(sum_feed);
		dest.writeInt(isFollow ? 1 : 0);
		dest.writeInt(canFoolow ? 1 : 0);
		// parent and sum may be null; writeParcelable records the null and readParcelable returns
		// null for it.
		dest.writeParcelable(parent, flags);
		dest.writeString(type_name);
		dest.writeString(sum_relation);
		dest.writeParcelable(sum, flags);
		dest.writeString(visitJsonStr);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		transferContact = source.readInt();
		transferOpportunity = source.readInt();
		transferContract = source.readInt();
		transferOrder = source.readInt();
		transferCase = source.readInt();
		// Replaces the list with a new one read from the parcel, unlike setJsonBody, which
		// appends.
		relationBelongs = source.readArrayList(JsonIdName.class
				.getClassLoader());
		sum_file = source.readString();
		sum_opportunity = source.readString();
		sum_contact = source.readString();
		sum_task = source.readString();
		sum_approval = source.readString();
		order_sum = source.readString();
		id = source.readLong();
		sum_feed = source.readString();
		isFollow = source.readInt() == 1;
		canFoolow = source.readInt() == 1;
		parent = source.readParcelable(JsonIdName.class.getClassLoader());
		type_name = source.readString();
		sum_relation = source.readString();
		sum = source.readParcelable(JsonObjectSum.class.getClassLoader());
		visitJsonStr = source.readString();
	}

	public String getCustomizeToString() {
		// group must be non-null here; setJsonBody only calls this method after checking it.
		JSONObject object = new JSONObject();
		try {
				object.put("id", id);
				object.put("name", group.name);
				object.put("customzieSave", ObjectMain.customizeObjectType);
				
				// The result is also kept in visitJsonStr, so it is parcelled as well as returned.
				// On JSONException the previous value is returned unchanged.
				visitJsonStr = !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object);
				DebugLog.logError("JsonCustomize", visitJsonStr);
				DebugLog.logError("ObjectMain.mCustomizeBelongId", ObjectMain.customizeObjectType+"");
				DebugLog.logError("relationBelongIdCustomize", relationBelongIdCustomize+"");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return visitJsonStr;
	}
}
