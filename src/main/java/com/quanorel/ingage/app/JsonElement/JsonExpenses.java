/*
 * Holds an expense listing built from a JSON response: the expense entries, monthly summaries and
 * expense types as lists, plus users, accounts, opportunities, contacts and campaigns as maps
 * keyed by their JSON property names. setJsonBody fills every collection from the response object,
 * and getList exposes only the expenses. writeToParcel and readParcel move the superclass state
 * and then these eight collections through an Android Parcel in one fixed order, so any change to
 * one method must be mirrored in the other.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenses extends JsonEntities {

	/**
	 * Unparcelling goes through JsonExpensesCreator, which calls the package-private Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<JsonExpenses> CREATOR = new JsonExpensesCreator();
	/**
	 * Filled with JsonExpense objects but typed as the base class, so getList can copy it without
	 * casting.
	 */
	public ArrayList<JsonElementTitle> expenses = new ArrayList<JsonElementTitle>();
	/**
	 * Keyed by the property names of the "users" object, one entry per key.
	 */
	public HashMap<String, JsonUser> user = new HashMap<String, JsonUser>();
	public ArrayList<JsonMonthExpense> monthExpenses = new ArrayList<JsonMonthExpense>();
	public HashMap<String, JsonIdName> accounts = new HashMap<String, JsonIdName>();
	public HashMap<String, JsonIdName> opptunitys = new HashMap<String, JsonIdName>();
	public HashMap<String, JsonIdName> contacts = new HashMap<String, JsonIdName>();
	public HashMap<String, JsonIdName> campaigns = new HashMap<String, JsonIdName>();
	public ArrayList<JsonValueTitle> types = new ArrayList<JsonValueTitle>();

	public JsonExpenses() {
		super();
	}

	/**
	 * Reads straight from the Parcel, so the collections start empty before readParcel fills them.
	 */
	JsonExpenses(Parcel parcel) {
		readParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		// Superclass fields go first because readParcel reads them first.
		super.writeToParcel(parcel, flags);
		// The write order here must match the read order in readParcel exactly, or every later
		// field is read from the wrong position.
		parcel.writeList(this.expenses);
		parcel.writeMap(this.user);
		parcel.writeList(this.monthExpenses);
		parcel.writeMap(this.accounts);
		parcel.writeMap(this.opptunitys);
		parcel.writeMap(this.contacts);
		parcel.writeMap(this.campaigns);
		parcel.writeList(this.types);
	}

	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		// readList appends to the existing list, so on a used instance it would add to what is
		// already there rather than replace it.
		parcel.readList(this.expenses, JsonExpense.class.getClassLoader());
		// readHashMap returns a new map that replaces the field, unlike the lists, which are
		// filled in place.
		this.user = parcel.readHashMap(JsonUser.class.getClassLoader());
		parcel.readList(this.monthExpenses,
				JsonElementTitle.class.getClassLoader());
		this.accounts = parcel
				.readHashMap(JsonExpenseAccounts.class.getClassLoader());
		this.opptunitys = parcel
				.readHashMap(JsonIdName.class.getClassLoader());
		this.contacts = parcel
				.readHashMap(JsonIdName.class.getClassLoader());
		this.campaigns = parcel
				.readHashMap(JsonIdName.class.getClassLoader());
		parcel.readList(this.types, JsonValueTitle.class.getClassLoader());
	}

	protected void setJsonBody(JSONObject object)
			throws JSONException {
		// optJSONObject gives null when the key is absent or not an object, so the whole users
		// section is skipped without an error.
		JSONObject usersObject = object.optJSONObject("users");
		if (usersObject != null) {
			Iterator<String> userKeys = usersObject.keys();
			while (userKeys.hasNext()) {
				String key = userKeys.next();
				JsonUser jsonUser = new JsonUser();
				// getJSONObject throws if a value is not an object; the parse then stops, leaving
				// the entries added so far in place.
				JSONObject userJson = usersObject
						.getJSONObject(key);
				jsonUser.setJson(userJson);
				this.user.put(key, jsonUser);
			}
		}

		// has guards only absence: if the key exists but is not an array, getJSONArray throws a
		// JSONException.
		if (object.has("monthExpenses")) {
			JSONArray monthArray = object
					.getJSONArray("monthExpenses");
			for (int index = 0; index < monthArray.length(); index++) {
				JsonMonthExpense monthExpense = new JsonMonthExpense();
				monthExpense.setJson(monthArray.getJSONObject(index));
				this.monthExpenses.add(monthExpense);
			}
		}

		if (object.has("expenses")) {
			JSONArray expenseArray = object.getJSONArray("expenses");
			for (int index = 0; index < expenseArray.length(); index++) {
				// Each array element becomes a JsonExpense, in the order of the array.
				JsonExpense expense = new JsonExpense();
				expense.setJson(expenseArray.getJSONObject(index));
				this.expenses.add(expense);
			}
		}
		JSONObject accountsObject = object.optJSONObject("accounts");
		if (accountsObject != null) {
			Iterator<String> accountKeys = accountsObject.keys();
			while (accountKeys.hasNext()) {
				String key = accountKeys.next();
				JsonIdName account = new JsonIdName();
				JSONObject accountJson = accountsObject
						.getJSONObject(key);
				account.setJson(accountJson);
				this.accounts.put(key, account);
			}
		}
		// The JSON key is "opportunities", and the entries are stored in the field opptunitys.
		JSONObject opportunitiesObject = object
				.optJSONObject("opportunities");
		if (opportunitiesObject != null) {
			Iterator<String> opportunityKeys = opportunitiesObject.keys();
			while (opportunityKeys.hasNext()) {
				String key = opportunityKeys.next();
				JsonIdName opportunity = new JsonIdName();
				JSONObject opportunityJson = opportunitiesObject
						.getJSONObject(key);
				opportunity.setJson(opportunityJson);

				this.opptunitys.put(key, opportunity);
			}
		}
		JSONObject contactsObject = object
				.optJSONObject("contacts");
		if (contactsObject != null) {
			Iterator<String> contactKeys = contactsObject.keys();
			while (contactKeys.hasNext()) {
				String key = contactKeys.next();
				JsonIdName contact = new JsonIdName();
				JSONObject contactJson = contactsObject
						.getJSONObject(key);
				contact.setJson(contactJson);
				this.contacts.put(key, contact);
			}
		}
		JSONObject campaignsObject = object
				.optJSONObject("campaigns");
		if (campaignsObject != null) {
			Iterator<String> campaignKeys = campaignsObject.keys();
			while (campaignKeys.hasNext()) {
				String key = campaignKeys.next();
				JsonIdName campaign = new JsonIdName();
				JSONObject campaignJson = campaignsObject
						.getJSONObject(key);
				campaign.setJson(campaignJson);
				this.campaigns.put(key, campaign);
			}
		}
		// The array under "expenseTypes" fills the types list.
		if (object.has("expenseTypes")) {
			JSONArray typeArray = object
					.getJSONArray("expenseTypes");
			for (int index = 0; index < typeArray.length(); index++) {
				JsonValueTitle type = new JsonValueTitle();
				type.setJson(typeArray.getJSONObject(index));
				this.types.add(type);
			}
		}
	}

	/**
	 * Returns a new list, so adding or removing items in it leaves expenses unchanged, though the
	 * elements are shared.
	 */
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(this.expenses);
		return list;
	}
}
