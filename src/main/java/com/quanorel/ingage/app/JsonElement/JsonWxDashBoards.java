/*
 * Collects a page of dashboard entries parsed from a response's "results" array, together with a
 * "total" count. The list and count travel through a Parcel after the JsonEntities base fields.
 * getList exposes the entries as the common JsonElementTitle type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description json仪表盘集合
*/
public class JsonWxDashBoards extends JsonEntities {

	
	/**
	 * Stays non-null from construction, because readParcel and setJsonBody add to it rather than
	 * replace it.
	 */
	public ArrayList<JsonWxDashBoard> tenants	= new ArrayList<JsonWxDashBoard>();
	
	/**
	 * Comes from the "total" key as given, not from the list size. For example, total can be 50
	 * while tenants holds 10.
	 */
	public int			total	= 0;//总数
	
	public JsonWxDashBoards() {}

	/**
	 * Field initializers run after super() and before readParcel, so tenants already exists when
	 * readList fills it.
	 */
	JsonWxDashBoards(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Creator<JsonWxDashBoards>	CREATOR	= new Creator<JsonWxDashBoards>() {

																public JsonWxDashBoards createFromParcel(Parcel in) {
																	return new JsonWxDashBoards(in);

																}

																public JsonWxDashBoards[] newArray(int size) {
																	return new JsonWxDashBoards[size];
																}
															};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeList records each entry's class, which is why readParcel passes JsonWxDashBoard's
		// class loader.
		dest.writeList(tenants);
		dest.writeInt(total);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		in.readList(tenants, JsonWxDashBoard.class.getClassLoader());
		total = in.readInt();
	}

	/**
	 * Entries are appended, so calling this twice on the same instance doubles the list.
	 * getJSONArray and getJSONObject throw JSONException when "results" is not an array or an
	 * element is not an object.
	 */
	@Override
	protected void setJsonBody(JSONObject jsonobject) throws JSONException {
		
		if(jsonobject.has("total")){
			total = jsonobject.optInt("total");
		}
		if (jsonobject.has("results")) {
			JSONArray array = jsonobject.getJSONArray("results");
			for (int i = 0; i < array.length(); i++) {
				JsonWxDashBoard tenant = new JsonWxDashBoard();
				tenant.setJson(array.getJSONObject(i));
				tenants.add(tenant);
			}

		}
	}

	/**
	 * Returns a new list, so adding to or removing from it leaves tenants untouched. The elements
	 * themselves are shared.
	 */
	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> elements = new ArrayList<JsonElementTitle>();
		elements.addAll(tenants);
		return elements;
	}

}
