/*
 * Turns an order-detail JSON reply into display fields and, as a side effect, records the order in
 * the recent list. setJsonBody lets the JsonDetail parent parse first, then reads flags, counts,
 * the item list, order types, product items, products, payment stages and related records. From
 * these it derives po, ro and isOrder. It ends by building a summary JsonOrder and saving it on a
 * new background thread. writeToParcel and readParcel move the same fields in one fixed sequence,
 * so the two must change together.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
 * @描述: 订单详情json
 */
public class JsonOrderDetail extends JsonDetail {

	/** 订单id */
	public long orderId;

	/**
	 * Set only when the reply contains "hasUpdateRight"; otherwise it keeps its current value,
	 * which is false for a fresh object.
	 */
	public boolean hasUpdateRight;

	/** The counts the detail screen shows; all 0 when the detail has no "sum". */
	public JsonObjectSum sum = new JsonObjectSum();

	/**
	 * Filled from "itemList"; po, ro, and the account name and amount of the recent-list summary
	 * are all taken from its entries.
	 */
	public ArrayList<JsonItemValue> itemsValues = new ArrayList<JsonItemValue>();// 订单里面的itemlist
	
	/**
	 * Parsed before products, because every product receives all of these entries.
	 */
	public List<JsonItemValue> orderProductItemList = new ArrayList<JsonItemValue>();// order里面的产品的信息item
	
	public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();// 产品信息

	/**
	 * Read from "types"; the entry whose id equals type decides isOrder.
	 */
	public ArrayList<JsonOrderType> types = new ArrayList<JsonOrderType>();
	/**
	 * setJsonBody only ever clears this flag; it never sets it back to true.
	 */
	public boolean isOrder  = true;  
	public ArrayList<String> paymentStages = new ArrayList<String>();
	public ArrayList<JsonIdName> relationBelongs = new ArrayList<JsonIdName>();	
	/**
	 * The order's type id from "type", 0 when absent; written last in the Parcel.
	 */
	long type = 0;
	public ArrayList<JsonCustomizesItem>  customizesItems = new   ArrayList<JsonCustomizesItem>();

	public String po ;
	public String ro ;
	
	public JsonOrderDetail() {
		super();
	}
	/**
	 * Field initializers have already created empty lists; readParcel replaces them with the lists
	 * read from the stream.
	 */
	public JsonOrderDetail(Parcel src) {
		super();
		readParcel(src);
	}
	public static final Parcelable.Creator<JsonOrderDetail> CREATOR = new JsonOrderDetailCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(orderId);

		// Booleans travel as 1 or 0, and readParcel treats any value other than 1 as false.
		int tempRight = hasUpdateRight ? 1 : 0;
		dest.writeInt(tempRight);

		int tempCanFollow = canFoolow ? 1 : 0;
		dest.writeInt(tempCanFollow);

		int tempIsFollow = isFollow ? 1 : 0;
		dest.writeInt(tempIsFollow);
		dest.writeList(members);

		dest.writeParcelable(sum, flags);
		dest.writeParcelable(group, flags);
		dest.writeList(itemsValues);
        dest.writeList(types);
		// order type: true if order, false if return
        int temp = (isOrder ? 1 : 0);
		dest.writeInt(temp);
		dest.writeString(po);
		dest.writeString(ro);
		dest.writeList(orderProductItemList);
		dest.writeList(relationBelongs);
		dest.writeList(products);
		dest.writeStringList(paymentStages);
		dest.writeList(customizesItems);
		dest.writeLong(type);
	}

	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		orderId = src.readLong();
		int tempRight = src.readInt();
		hasUpdateRight = tempRight == 1 ? true : false;

		int tempCanFollow = src.readInt();
		canFoolow = tempCanFollow == 1 ? true : false;

		int tempIsFollow = src.readInt();
		isFollow = tempIsFollow == 1 ? true : false;

		members = src.readArrayList(JsonObjectUser.class.getClassLoader());

		sum = src.readParcelable(JsonObjectSum.class.getClassLoader());
		group = src.readParcelable(JsonGroup.class.getClassLoader());
		itemsValues = src.readArrayList(JsonItemValue.class.getClassLoader());
        types = src.readArrayList(JsonOrderType.class.getClassLoader());
		isOrder = src.readInt() == 1 ? true : false;
        po = src.readString();
        ro = src.readString();
        orderProductItemList = src.readArrayList(JsonItemValue.class.getClassLoader());
		relationBelongs = src.readArrayList(JsonIdName.class.getClassLoader());
		products = src.readArrayList(JsonProduct.class.getClassLoader());
		paymentStages = src.createStringArrayList();
		customizesItems = src.readArrayList(JsonCustomizesItem.class.getClassLoader());
		type = src.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		super.setJsonBody(json);
		if (json.has("id")) {
			orderId = json.optLong("id");
		}
		if (json.has("hasUpdateRight")) {
			hasUpdateRight = json.optBoolean("hasUpdateRight");
		}

		// Unlike hasUpdateRight, these two are always overwritten: a missing key yields false.
		canFoolow = json.optBoolean("canFollow");

		isFollow = json.optBoolean("isFollow");

		if (json.has("sum")) {
			JSONObject sumJson = json.getJSONObject("sum");
			sum = new JsonObjectSum();
			sum.setJson(sumJson);
			// Customize entries come from inside "sum" and are appended to customizesItems. For a
			// non-object element, optJSONObject returns null, and that null is passed to setJson.
			if(sumJson.has("customizes")){
				JSONArray arrayCustomizes = sumJson.getJSONArray("customizes");
				JSONObject customizesJson = null;
				for (int i = 0; i < arrayCustomizes.length(); i++) {
					JsonCustomizesItem itemCustomizes = new JsonCustomizesItem();
					customizesJson = arrayCustomizes.optJSONObject(i);
					itemCustomizes.setJson(customizesJson);
					customizesItems.add(itemCustomizes);
				}
			}
		}
		if (json.has("group")) {
			JSONObject groupJson = json.getJSONObject("group");
			group = new JsonGroup();
			group.setJson(groupJson);
		}
		JSONArray array  = null;
        JSONObject item = null;
		String orderAccountName = "";
		String orderAccountAmount = "";
        if (json.has("itemList")) {
            array = json.getJSONArray("itemList");
            for (int i= 0; i < array.length(); i++) {
                item = array.getJSONObject(i);
                JsonItemValue itemValue = new JsonItemValue();
                itemValue.setJson(item);
                itemsValues.add(itemValue);
				// The "order.accountId" value is parsed as a JSON object and its "name" becomes
				// the account name. Any exception here is dropped, so a bad value leaves the name
				// or amount empty while the entry itself is still kept in itemsValues.
				try { 
					if("order.accountId".equals(itemValue.getEntryPropertyName())){
						itemValue.getItemValue();
						orderAccountName= NBSJSONObjectInstrumentation.init(itemValue.getItemValue()).optString("name");
					}
					if("order.amount".equals(itemValue.getEntryPropertyName())){
						orderAccountAmount= itemValue.getItemValue();
					}
				} catch (Exception e) {
				}
            } 
        }
        // Every entry is scanned, so when several "order.po" or "order.ro" entries exist the last
        // one wins; both stay null on a fresh object when none match.
        for (JsonItemValue value : itemsValues) {
            if (value.getEntryPropertyName().equals("order.po")) {
                po = value.getItemValue();
            }
            if (value.getEntryPropertyName().equals("order.ro")) {
                ro = value.getItemValue();
            }
        }

        if (json.has("types")) {
            array = json.getJSONArray("types");
            for (int i= 0; i < array.length(); i++) {
                item = array.optJSONObject(i);
                JsonOrderType orderType = new JsonOrderType();
                orderType.setJson(item);
                types.add(orderType);
            }
        }
        // Example: with type 7 and a types entry whose id is 7 and whose specialFlg equals
        // OrderList.specialFlagTen, isOrder becomes false. Any other combination leaves isOrder
        // unchanged. This check must run after types is parsed.
        type = json.optLong("type");
        for (JsonOrderType jsonOrderType : types) {
			
			if (jsonOrderType.specialFlg == OrderList.specialFlagTen && jsonOrderType.id == type) {
				isOrder = false;
			}
		}
        
        if (json.has("orderProductItemList")) {
			JSONArray orderProductItemListArray = json
					.getJSONArray("orderProductItemList");
			for (int i = 0; i < orderProductItemListArray.length(); i++) {
				// The cast throws ClassCastException if an element is not a JSON object.
				item = (JSONObject) orderProductItemListArray.get(i);
				JsonItemValue itemValue = new JsonItemValue();
				itemValue.setJson(item);
				orderProductItemList.add(itemValue);
			}
		}

		if (json.has("products")) {
			array = json.getJSONArray("products");
			for (int i = 0; i < array.length(); i++) {
				JSONObject productJson = array.getJSONObject(i);
				JsonProduct product = new JsonProduct();
				product.setJson(productJson);
				// Each product holds references to the same JsonItemValue instances, so a change
				// to one shared entry shows in every product.
				product.items.addAll(orderProductItemList);
				products.add(product);
			}
		}

		
		if(json.has("paymentStages")){
			JSONArray  paymentArray = json.getJSONArray("paymentStages");
			for(int i = 0;i<paymentArray.length();i++){
				// Each element must be a JSON string, or the cast throws ClassCastException.
				String  payment = 	(String)paymentArray.get(i);
				paymentStages.add(payment);
			}
		}
		if(json.has("relationBelongs")) {
			// optJSONArray returns null when the value is not an array, so such a value is
			// ignored.
			JSONArray relations = json.optJSONArray("relationBelongs");
			if (relations != null) {
				for (int i = 0; i < relations.length(); i++) {
					JSONObject orderEntity = relations.getJSONObject(i);
					JsonIdName jsonIdName = new JsonIdName();
					jsonIdName.setJson(orderEntity);
					relationBelongs.add(jsonIdName);
				}
			}
		}
		// Summary record for the recent list, built from values gathered above and from inherited
		// fields. It is final so the background runnable can capture it.
		final JsonOrder order = new JsonOrder();
		order.statusName = ObjectMain.getApprovalStatusText(approvalStatus);
		order.accountName = orderAccountName;
		order.name = objectName;
		order.po = objectName;
		order.amount = orderAccountAmount;
		order.id = orderId;
		order.jsonString = order.getOrderToString();


		// store the order in the recent list off the calling thread
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				RecentDatabase recentDatabase = new RecentDatabase(CacheManager.getInstance().getContext());
				recentDatabase.saveRecent(order, 0, false);
				recentDatabase.close();
			}
		});
		thread.start();
	}
}
