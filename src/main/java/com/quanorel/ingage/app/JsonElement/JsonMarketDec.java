/*
 * Wraps a single JsonMarket parsed from a response body and writes it to a Parcel after the
 * JsonBase state. It also exposes the market's duplicate items for DuplicateItemsProvider.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarketDec extends JsonBase implements DuplicateItemsProvider {
	private JsonMarket jsonMarket;

	public JsonMarketDec() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {
		// Adds nothing to JsonBase.setJson. The market itself is built in setJsonBody.
		super.setJson(object);
		
	}

	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		// Each parse creates a new JsonMarket, replacing the previous one.
		jsonMarket = new JsonMarket();
		jsonMarket.setJson(object);
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(jsonMarket, flags);
	}


	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		jsonMarket = in.readParcelable(JsonMarket.class.getClassLoader());
	}

public static final Parcelable.Creator<JsonMarketDec> CREATOR = new Parcelable.Creator<JsonMarketDec>() {
    
    /**
     * @return 返回当前类的对象
     */
    @Override
    public JsonMarketDec createFromParcel(Parcel source) {
        return new JsonMarketDec(source);
    }
    
    /**
     * @param size 创建指定的数组大小
     * @return 创建一个指定大小的返回值类型的数组
     */
    @Override
    public JsonMarketDec[] newArray(int size) {
        return new JsonMarketDec[size];
    }
};

/**
 * 从传入的Parcel对象中读取整个对象
 * 
 * @param source 可序列化的对象
 */
JsonMarketDec(Parcel source) {
    readParcel(source);
}

	/**
	 * Returns the wrapped market itself, which is null until a parse or a Parcel has filled it.
	 */
	public JsonMarket getJsonAccount() {
		return jsonMarket;
	}

	@Override
	public String getDuplicateItems() {
		// Yields null instead of failing when no market has been set.
		return jsonMarket == null ? null : jsonMarket.getDuplicateItems();
	}
	
}
