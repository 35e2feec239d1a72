/*
 * Wraps a single JsonLead parsed from a response body and writes it to a Parcel after the JsonBase
 * state. It also exposes the lead's duplicateItems through DuplicateItemsProvider.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLeadDec extends JsonBase implements DuplicateItemsProvider {
	public JsonLead jsonLead;

	public JsonLeadDec() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {
		// Adds nothing to JsonBase.setJson. The lead itself is built in setJsonBody.
		super.setJson(object);
		
	}

	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		// Each parse creates a new JsonLead, replacing any earlier one.
		jsonLead = new JsonLead();
		jsonLead.setJson(object);
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the JsonBase state, and readParcel reads it back in the same position.
		dest.writeParcelable(jsonLead, flags);
	}


	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		jsonLead = in.readParcelable(JsonLead.class.getClassLoader());
	}

public static final Parcelable.Creator<JsonLeadDec> CREATOR = new Parcelable.Creator<JsonLeadDec>() {
    
    /**
     * @return 返回当前类的对象
     */
    @Override
    public JsonLeadDec createFromParcel(Parcel source) {
        return new JsonLeadDec(source);
    }
    
    /**
     * @param size 创建指定的数组大小
     * @return 创建一个指定大小的返回值类型的数组
     */
    @Override
    public JsonLeadDec[] newArray(int size) {
        return new JsonLeadDec[size];
    }
};

/**
 * 从传入的Parcel对象中读取整个对象
 * 
 * @param source 可序列化的对象
 */
JsonLeadDec(Parcel source) {
    readParcel(source);
}

	public JsonLead getJsonLead() {
		return jsonLead;
	}

	@Override
	public String getDuplicateItems() {
		// Dereferences jsonLead directly, so a parse or a Parcel must have filled it before this
		// is called.
		return jsonLead.duplicateItems;
	}
	
}
