/*
 * Models one chart entry read from a JSON object and passed between Android components through a
 * Parcel. setJson copies the top-level fields, and the group and belonging fields only when a
 * "group" object is present. Missing keys give 0 or an empty string through the opt calls. Both
 * parcel methods handle the parent's data first and then the same fields in one fixed order that
 * differs from declaration order, so a new field must go at the same place in both.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 回款实体JsonElement
 *
 */
public class JsonChartEntity extends JsonElementTitle {


	public int systemId;
	public long itemId;
	public String content; // 标题
	public String ownerId; // 负责人
	public String accountId;
	public String names; // 客户名称
	public String level; // 回款状态
	public long money; // 回款金额
	public long groupType;
	public String groupName; // 部门
    public long groupId;
    public long belongId;
    public String belongName;
	public long createAt;
	
	public long updatedAt;
	public int winRate;

	public static final Parcelable.Creator<JsonChartEntity> CREATOR = new Parcelable.Creator<JsonChartEntity>() {

		@Override
		public JsonChartEntity createFromParcel(Parcel source) {
			return new JsonChartEntity(source);
		}

		@Override
		public JsonChartEntity[] newArray(int size) {
			return new JsonChartEntity[size];
		}
	};
 

	public JsonChartEntity(Parcel source) {

		readParcel(source);
	}

	public JsonChartEntity() {
		super();
	}

	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Assigned after super.setJson, so this replaces any id the parent set.
		this.id = json.optLong("id");
		this.systemId = json.optInt("systemId");
		this.itemId = json.optLong("itemId");
		this.names = json.optString("name");
		this.content = json.optString("content");
		this.createAt = json.optLong("createdAt");
		// When "group" is absent or not an object, the group fields keep their earlier values,
		// which are 0 or null on a new instance.
		JSONObject groupJson = json.optJSONObject("group");
		if(groupJson != null){
			this.groupId = groupJson.optLong("id");
			this.groupName = groupJson.optString("name");
			this.groupType = groupJson.optLong("type");
			this.belongId = groupJson.optLong("belongId");
			this.belongName = groupJson.optString("belongName");
		}
		this.createAt = json.optLong("createdAt");
		// optLong drops any fraction, so a money value of 12.9 is stored as 12.
		this.money = json.optLong("money");
		this.updatedAt = json.optLong("updatedAt");
		this.level = json.optString("level");
		// ownerId and accountId are kept as text, so a numeric JSON id of 42 becomes "42".
		this.ownerId = json.optString("ownerId");
		this.accountId = json.optString("accountId");
		this.winRate = json.optInt("winRate");
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeInt(this.systemId);
		dest.writeLong(this.itemId);
		dest.writeString(this.content);
		dest.writeLong(this.groupId);
		dest.writeString(this.names);
		dest.writeString(this.groupName);
		dest.writeLong(this.groupType);
		dest.writeLong(this.belongId);
		dest.writeString(this.belongName);
		dest.writeLong(this.createAt);
		dest.writeLong(this.money);
		dest.writeLong(this.updatedAt);
		dest.writeString(this.level);
		dest.writeString(this.ownerId);
		dest.writeString(this.accountId);
		dest.writeInt(this.winRate);

	}
	 
	 
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// Reads must mirror writeToParcel exactly after the parent's fields, for example content
		// before groupId. One swapped pair would misread every later value.
		this.id = source.readLong();
		this.systemId = source.readInt();
		this.itemId = source.readLong();
		this.content = source.readString();
		this.groupId = source.readLong();
		this.names = source.readString();
		this.groupName = source.readString();
		this.groupType = source.readLong();
		this.belongId = source.readLong();
		this.belongName = source.readString();
		this.createAt = source.readLong();
		this.money = source.readLong();
		this.updatedAt = source.readLong();
		this.level = source.readString();
		this.ownerId = source.readString();
		this.accountId = source.readString();
		this.winRate = source.readInt();

	}

}
