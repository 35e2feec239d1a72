/*
 * Holds a list of business cards parsed from the "cardList" array of a response body and carries
 * that list across a Parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBusinessCards extends JsonBase {
	/**
	 * Created with the object, and both setJsonBody and readParcel append to it instead of
	 * replacing it.
	 */
	ArrayList<JsonBusinessCard> businessCards=new ArrayList<JsonBusinessCard>();


	public static final Parcelable.Creator<JsonBusinessCards> CREATOR = new Parcelable.Creator<JsonBusinessCards>() {

		@Override
		public JsonBusinessCards createFromParcel(Parcel source) {
			return new JsonBusinessCards(source);
		}

		@Override
		public JsonBusinessCards[] newArray(int size) {
			return new JsonBusinessCards[size];
		}

	};

	public JsonBusinessCards() {
		
	}

	public JsonBusinessCards(Parcel in) {
		readParcel(in);
	}

	public ArrayList<JsonBusinessCard> getBusinessCards() {
		return businessCards;
	}

	public void setBusinessCards(ArrayList<JsonBusinessCard> cards) {
		this.businessCards = cards;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(businessCards);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Appends into the existing list, using the card class's loader so the Parcel can find
		// JsonBusinessCard.CREATOR.
		in.readList(businessCards, JsonBusinessCard.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		if (json.has("cardList")) {
			JSONArray jsonArray = json.optJSONArray("cardList");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.optJSONObject(i);
				// Array entries that are not JSON objects are skipped, so one bad entry does not
				// stop the others from loading.
				if (obj == null) {
					continue;
				}
				JsonBusinessCard jsonBusinessCard = new JsonBusinessCard();
				jsonBusinessCard.setJson(obj);
				businessCards.add(jsonBusinessCard);
			}
		}
	}

}
