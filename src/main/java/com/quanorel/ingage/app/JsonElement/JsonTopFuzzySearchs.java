/*
 * Holds the result of a fuzzy search spanning several record types. It has one section object each
 * for accounts, contacts, opportunities, leads, agents and terminals, plus a map of users keyed by
 * JSON member name and a currency unit string. setJsonBody builds a section only when its key is
 * present, so absent sections stay null. The Parcel methods copy every section in one fixed order,
 * and CREATOR rebuilds an instance by passing the Parcel to the Parcel constructor, which runs
 * readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopAgent;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTopTerminal;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopFuzzySearchs extends JsonBase {
	/**
	 * Not written to or read from the Parcel, so it is null on an instance rebuilt through
	 * CREATOR.
	 */
	Context context;
	public JsonTopAccount account;
	public JsonTopContact contact;
	public JsonTopOpportunity opportunity;
	public JsonTopLead lead;
	/**
	 * Keyed by the member names of the JSON "users" object; a repeated key replaces the earlier
	 * user.
	 */
	public HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();

	public String currencyUnit;
	public JsonTopAgent agent;
	public JsonTopTerminal terminal;
	public void JsonTopFuzzySearchs(Context context) {
		this.context = context;
	}

	public JsonTopFuzzySearchs(Parcel in) {
		readParcel(in);
	}
	public JsonTopFuzzySearchs(){}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// A section that was null when written reads back as null, since writeParcelable records a
		// null marker that readParcelable returns as null.
		account = in.readParcelable(JsonTopAccount.class.getClassLoader());
		contact = in.readParcelable(JsonTopContact.class.getClassLoader());
		opportunity = in.readParcelable(JsonTopOpportunity.class.getClassLoader());
		lead = in.readParcelable(JsonTopLead.class.getClassLoader());
		userHashMap = in.readHashMap(JsonUser.class.getClassLoader());
		agent = in.readParcelable(JsonTopAgent.class.getClassLoader());
		terminal = in.readParcelable(JsonTopTerminal.class.getClassLoader());
		// currencyUnit comes last on both sides; each read must match the type and position of its
		// write.
		currencyUnit = in.readString();
		
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Same order as readParcel: account, contact, opportunity, lead, users map, agent,
		// terminal, currency unit.
		dest.writeParcelable(account, flags);
		dest.writeParcelable(contact, flags);
		dest.writeParcelable(opportunity, flags);
		dest.writeParcelable(lead, flags);
		dest.writeMap(userHashMap);
		dest.writeParcelable(agent, flags);
		dest.writeParcelable(terminal, flags);
		dest.writeString(currencyUnit);
		
	}

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// getJSONObject throws JSONException if "account" holds a non-object, which stops the
		// parsing of every later section.
		if (jsonObject.has("account")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("account");
			account = new JsonTopAccount();
			account.setJson(jsontokenInfo);
		}
		if (jsonObject.has("contact")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("contact");
			contact = new JsonTopContact();
			contact.setJson(jsontokenInfo);
		}
		if (jsonObject.has("opportunity")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("opportunity");
			opportunity = new JsonTopOpportunity();
			opportunity.setJson(jsontokenInfo);
		}
		if (jsonObject.has("lead")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("lead");
			lead = new JsonTopLead();
			lead.setJson(jsontokenInfo);
		}
		// users
		JSONObject contactData = jsonObject.optJSONObject("users");
		// optJSONObject gives null when "users" is missing or not an object, so the map is left
		// unchanged.
		if (contactData != null) {
			Iterator<?> it = contactData.keys(); // 获取users所有的key值
			while (it.hasNext()) {
				String key = (String) it.next();
				JSONObject accountJson = contactData.getJSONObject(key);
				JsonUser user = new JsonUser();
				user.setJson(accountJson);
				// getJSONObject above throws for a member that is not an object, leaving only the
				// users before it in the map.
				userHashMap.put(key, user);
			}
		}
		// Set only when present, so a missing key keeps any earlier currency unit.
		if (jsonObject.has("currencyUnit")) {
			currencyUnit = jsonObject.optString("currencyUnit");
		}
		if (jsonObject.has("agent")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("agent");
			agent = new JsonTopAgent();
			agent.setJson(jsontokenInfo);
		}
		if (jsonObject.has("terminal")) {
			JSONObject jsontokenInfo = jsonObject.getJSONObject("terminal");
			terminal = new JsonTopTerminal();
			terminal.setJson(jsontokenInfo);
		}
	}
	/**
	 * Lets Android rebuild this type from a Parcel; newArray returns an array of the requested
	 * size whose elements are all null.
	 */
	public static final Parcelable.Creator<JsonTopFuzzySearchs> CREATOR = new Parcelable.Creator<JsonTopFuzzySearchs>() {

		@Override
		public JsonTopFuzzySearchs createFromParcel(Parcel source) {
			JsonTopFuzzySearchs jsonContact = new JsonTopFuzzySearchs(source);
			return jsonContact;
		}

		@Override
		public JsonTopFuzzySearchs[] newArray(int size) {
			return new JsonTopFuzzySearchs[size];
		}
	};
}
