/*
 * Describes one opportunity: its name, account name, stage id, formatted money, filing status
 * name, end date, follow flags, group id, a count and a JsonUser. setJson reads most of these from
 * JSON and also sets the inherited toString field, the title and isNew. writeToParcel and
 * readParcel carry the fields in one shared order after the base class's data, with booleans
 * stored as 1 or 0.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpportunity extends JsonElementTitle {
	public String filing;

	public String accountName;

	public int stageId;

	public String money;

	public int delFlg = 0;

	public long endDate;

	public long innerGroupId;

	public boolean isFollow;

	public boolean canFoolow;

	public int count;

	public JsonUser user;

	public JsonOpportunity() {

	}

	JsonOpportunity(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(id);
		parcel.writeString(name);
		parcel.writeString(accountName);
		parcel.writeInt(stageId);
		parcel.writeString(money);
		parcel.writeInt(delFlg);
		parcel.writeLong(endDate);
		// Booleans travel through the parcel as ints, and readParcel treats only 1 as true.
		parcel.writeInt(deleted ? 1 : 0);
		parcel.writeLong(innerGroupId);
		parcel.writeInt(isFollow ? 1 : 0);
		parcel.writeInt(canFoolow ? 1 : 0);
		parcel.writeString(filing);
		parcel.writeInt(count);
		// user may be null when the JSON had no user object, and writeParcelable and
		// readParcelable carry that null through.
		parcel.writeParcelable(user, i);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		id = parcel.readLong();
		name = parcel.readString();
		accountName = parcel.readString();
		stageId = parcel.readInt();
		money = parcel.readString();
		delFlg = parcel.readInt();
		endDate = parcel.readLong();
		deleted = parcel.readInt() == 1;
		innerGroupId = parcel.readLong();
		isFollow = parcel.readInt() == 1;
		canFoolow = parcel.readInt() == 1;
		filing = parcel.readString();
		count = parcel.readInt();
		user = parcel.readParcelable(JsonUser.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonOpportunity> CREATOR = new JsonOpportunityCreator();

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		this.id = jsonObject.optLong("id");
		this.name = jsonObject.optString("name");
		filing = jsonObject.optString("reportStatusName");
		this.toString = this.name;
		this.accountName = jsonObject.optString("accountName");
		this.stageId = jsonObject.optInt("stageId");
		// money holds the text that ItemValueFormatter.formatDefault produces from the raw money
		// string, not the raw value itself.
		this.money = ItemValueFormatter.formatDefault(jsonObject.optString("money"));
		// delFlg changes only when the key is present. Otherwise it keeps its earlier value, which
		// is 0 by default.
		if (jsonObject.has("delFlg")) {
			this.delFlg = jsonObject.optInt("delFlg");
		}
		// The title becomes the stage id as text; for example, a stageId of 3 gives the title "3".
		this.setTitle(String.valueOf(stageId));
		innerGroupId = jsonObject.optLong("innerGroupId");
		canFoolow = jsonObject.optBoolean("canFollow");
		isFollow = jsonObject.optBoolean("isFollow");
		isNew = jsonObject.optInt("isNew") == 1 ? true : false;
		if (jsonObject.has("user")) {
			final JSONObject tmpObj = jsonObject.optJSONObject("user");
			if (tmpObj != null) {
				user = new JsonUser();
				user.setJson(tmpObj);
			}
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
