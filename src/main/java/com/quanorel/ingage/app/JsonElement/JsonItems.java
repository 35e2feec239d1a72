/*
 * Turns a response body into an ordered list of JsonItem form entries and the metadata sent with
 * them: an optional campaign, contact roles, month expenses, a status and several flags.
 * setJsonBody overrides the JsonBase body hook and fills these fields in a fixed order. The
 * campaign is read before the item list because the item loop checks it. writeToParcel and
 * readParcel carry most of this state across a Parcel and must keep the same field order, and
 * CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonItems extends JsonBase {
	
	/**
	 * Set only when the response has a "campaign" object. While it is non-null, the item loop
	 * marks the "lead.campaignId" entry for quick create.
	 */
	public JsonMarketLeads market ;
	/**
	 * This list and the two below are neither filled by setJsonBody nor written to the parcel, so
	 * an instance rebuilt from a Parcel starts with them empty.
	 */
	public ArrayList<JsonReleaseReason> releaseReasonList = new ArrayList<JsonReleaseReason>();
	public ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	public ArrayList<JsonUser> ownerMembers = new ArrayList<JsonUser>();
	/**
	 * Entries in response order. add appends here, and getItems returns this same list rather than
	 * a copy.
	 */
	protected List<JsonItem> items = new ArrayList<JsonItem>();
	public int pcCode;
	public String brandBelongId;
	public int isSalesAdmin;

	public List<JsonContactRoles> jsonContactRoles = new ArrayList<JsonContactRoles>();

	/**
	 * Stays true unless the response carries "canUpdateMember".
	 */
	public boolean canUpdateMember = true;
	
	/**
	 * Holds the response's "entityTypeNotEnabled" value.
	 */
	public int type_show;
	
	/**
	 * Parsing never sets this flag or the three below, but all four are parceled, so they survive
	 * a Parcel round trip.
	 */
	public boolean fromAccount = false;
	
	public boolean fromOpportunity = false;
	
	public boolean editCustomizeEntry = false;
	
	public boolean fromOrder = false;
	
	public long status;
	
	/**
	 * The last agent "dbcRelation2" entry, retyped to TYPE_FOUR when the stored pcCode is 200. It
	 * is not parceled.
	 */
	public JsonItem yuanxiDuoxuan;
	
	
	/**
	 * Each parsed expense gets its array index as its id. setMonthExpenses replaces the list
	 * object itself.
	 */
	ArrayList<JsonMonthExpense> monthExpenses = new ArrayList<JsonMonthExpense>();
	

	

	public ArrayList<JsonMonthExpense> getMonthExpenses() {
		return monthExpenses;
	}

	public void setMonthExpenses(ArrayList<JsonMonthExpense> monthExpenses) {
		this.monthExpenses = monthExpenses;
	}

	public JsonItems() {
	}


	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {

		// optLong yields 0 when "status" is absent.
		status = object.optLong("status");
		if (object.has("isSalesAdmin")) {
			isSalesAdmin = object.optInt("isSalesAdmin");
		} 
		if (object.has("campaign")) {
			JSONObject customObj = object.getJSONObject("campaign");
			market = new JsonMarketLeads();
			market.setJson(customObj);
		} 

		if (object.has("itemList")) {
			JSONArray array = object.getJSONArray("itemList");
			// Holds the id of the latest TYPE_EIGHT entry seen so far, as text, and entries before
			// the first one get an empty string. For entries A, B (TYPE_EIGHT, id 42) and C, the
			// belong values are "", "42" and "42".
			String belong = "";
			for (int i = 0; i < array.length(); ++i) {
				JSONObject itemObj = array.getJSONObject(i);
				JsonItem item = new JsonItem();
				item.setJson(itemObj);
				
				// Depends on the campaign having been parsed above.
				if(market != null){
					if(item.getEntryPropertyName().equals("lead.campaignId")){
						item.setQuickCreateFlg(1);
					}
				}
				
				// Compares the pcCode held in AppPreferences, not the pcCode field parsed further
				// down from this same response.
				if(AppPreferences.getPcCode()==200){
					if(item.entityKey.equals("agent")&&("dbcRelation2").equals(item.getEntryPropertyName())){
						// The retype happens before the TYPE_EIGHT check below, so the entry is
						// tested with its new type.
						item.setItemTypeEntry(EntityHelper.TYPE_FOUR.shortValue());
						yuanxiDuoxuan = item;
					}
				}
				add(item);
				if (item.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
					belong = item.getId() + "";
				}
				
				item.belong = belong;
			}
		}
		
		if (object.has("pcCode")) {
			pcCode = object.optInt("pcCode");
		}
		
		if (object.has("brandBelongId")) {
			brandBelongId = object.optString("brandBelongId");
		}
		
		if (object.has("contactRoles")) {
			JSONArray array = object.getJSONArray("contactRoles");
			for (int i = 0; i < array.length(); ++i) {
				JSONObject customObj = array.getJSONObject(i);
				// getString throws JSONException when a role lacks "name" or "value", which stops
				// the parse at that role.
				String name = customObj.getString("name");
				String value = customObj.getString("value");
				JsonContactRoles role = new JsonContactRoles(name, value);
				jsonContactRoles.add(role);
			}
		}
		
		if (object.has("canUpdateMember")) {
			canUpdateMember = object.optBoolean("canUpdateMember");
		}
		
		if (object.has("entityTypeNotEnabled")) {
			type_show = object.optInt("entityTypeNotEnabled");
		}
		
		if (object.has("monthExpenses")) {
			// optJSONArray gives null when the value is not an array, and the loop is then
			// skipped.
			JSONArray array = object.optJSONArray("monthExpenses");
			if (array != null) {
				for (int i = 0; i < array.length(); ++i) {
					JsonMonthExpense monthExpense = new JsonMonthExpense();
					monthExpense.id = i;
					monthExpense.setJson(array.optJSONObject(i));
					// Appends without clearing, so parsing twice into one instance accumulates
					// expenses. The item list behaves the same way.
					monthExpenses.add(monthExpense);
				}
			}
		
		}
		
		
	}

	public static final int IS_SALES_ADMIN = 1; 

	public static int   PC_CORD = 100	; 

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match readParcel exactly. Booleans are written as 1 or 0.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(market, flags);
		dest.writeList(items);
		dest.writeList(jsonContactRoles);
		dest.writeInt(canUpdateMember? 1 : 0);
		dest.writeInt(type_show);
		dest.writeList(monthExpenses);
		
		dest.writeInt(fromAccount ? 1 : 0);
		dest.writeInt(fromOpportunity ? 1 : 0);
		dest.writeInt(pcCode);
		dest.writeString(brandBelongId);
		dest.writeInt(isSalesAdmin);
		dest.writeLong(status);
		dest.writeInt(editCustomizeEntry ? 1 : 0);
		dest.writeInt(fromOrder ? 1 : 0);
		
	}


	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// The readArrayList calls below return fresh lists that replace the ones created by the
		// field initializers.
		market = in.readParcelable(JsonMarketLeads.class.getClassLoader());
		items = in.readArrayList(JsonItem.class.getClassLoader());
		jsonContactRoles = in.readArrayList(JsonContactRoles.class.getClassLoader());
		// Any value other than 1 reads back as false.
		canUpdateMember = in.readInt() == 1 ? true : false;
		type_show = in.readInt();
		monthExpenses = in.readArrayList(JsonMonthExpense.class.getClassLoader());
		fromAccount = in.readInt() == 1 ? true : false;
		fromOpportunity = in.readInt() == 1 ? true : false;
		pcCode = in.readInt();
		brandBelongId = in.readString();
		isSalesAdmin = in.readInt();
		status = in.readLong();
		editCustomizeEntry = in.readInt() == 1 ? true : false;
		fromOrder = in.readInt() == 1 ? true : false;
		
	}
	
public static final Parcelable.Creator<JsonItems> CREATOR = new Parcelable.Creator<JsonItems>() {
        
        /**
         * @return 返回当前类的对象
         */
        @Override
        public JsonItems createFromParcel(Parcel source) {
            return new JsonItems(source);
        }
        
        /**
         * @param size 创建指定的数组大小
         * @return 创建一个指定大小的返回值类型的数组
         */
        @Override
        public JsonItems[] newArray(int size) {
            return new JsonItems[size];
        }
    };
    
    /**
     * 从传入的Parcel对象中读取整个对象
     * 
     * @param source 可序列化的对象
     */
    JsonItems(Parcel source) {
        // Field initializers have already run when readParcel is called, so the lists that are not
        // parceled start empty.
        readParcel(source);
    }

	public void add(JsonItem item) {
		items.add(item);
	}
	
	public List<JsonItem> getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	
}
