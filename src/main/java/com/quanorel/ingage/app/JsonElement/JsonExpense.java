/*
 * An expense item parsed from JSON, carried through Parcels, and shown with its creator's display
 * name looked up in the local colleague database. setJson copies each key only when it is present,
 * then resolves userName from createdBy through getTextUser. writeToParcel and readParcel move the
 * same 17 fields in the same order after the superclass data, with isSelect carried as the int 1
 * or 0.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpense extends JsonElementTitle {
	/**
	 * Selection state. It is parcelled but never set from JSON.
	 */
	public boolean isSelect;
	public String expenseType;// 费用类别
	public long occurrenceDate;// 发生日期
	public String month;
	public String expenseTypeName;// 费用类别
	public double money;// 金额
	public int reimbursed;
	public String hasImage;// 图像
	public String relateEntityName;
	public String status;// 状态
	public String relateEntity;
	public String relateEntityId;
	public String comment;// 描述
	public String createdBy;// 创建者
	public long createAt;
	public String userName;// 用户名

	public static final Parcelable.Creator<JsonExpense> CREATOR = new Parcelable.Creator<JsonExpense>() {

		@Override
		public JsonExpense createFromParcel(Parcel source) {
			return new JsonExpense(source);
		}

		@Override
		public JsonExpense[] newArray(int size) {
			return new JsonExpense[size];
		}

	};

	public JsonExpense() {
	};

	JsonExpense(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(expenseType);
		dest.writeLong(occurrenceDate);
		// The write order differs from the declaration order: money comes between occurrenceDate
		// and expenseTypeName. Any change here must be made at the same spot in readParcel.
		dest.writeDouble(money);
		dest.writeString(expenseTypeName);
		dest.writeString(month);
		dest.writeInt(reimbursed);
		dest.writeString(hasImage);
		dest.writeString(relateEntityName);
		dest.writeString(status);
		dest.writeString(relateEntity);
		dest.writeString(relateEntityId);
		dest.writeString(comment);
		dest.writeString(createdBy);
		dest.writeLong(createAt);
		dest.writeInt(isSelect ? 1 : 0);
		dest.writeString(userName);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		id = dest.readLong();
		expenseType = dest.readString();
		occurrenceDate = dest.readLong();
		money = dest.readDouble();
		expenseTypeName = dest.readString();
		month = dest.readString();
		reimbursed = dest.readInt();
		hasImage = dest.readString();
		relateEntityName = dest.readString();
		status = dest.readString();
		relateEntity = dest.readString();
		relateEntityId = dest.readString();
		comment = dest.readString();
		createdBy = dest.readString();
		createAt = dest.readLong();
		// Any stored value other than 1 reads back as false.
		isSelect = (dest.readInt() == 1) ? true : false;
		userName = dest.readString();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// The has() guards leave a field unchanged when its key is absent, so a partial JSON keeps
		// the values already present.
		if (json.has("id"))
			id = json.optLong("id");
		if (json.has("expenseType"))
			expenseType = json.optString("expenseType");
		if (json.has("occurrenceDate"))
			occurrenceDate = json.optLong("occurrenceDate");
		if (json.has("month"))
			month = json.optString("month");
		if (json.has("expenseTypeName"))
			expenseTypeName = json.optString("expenseTypeName");
		if (json.has("money"))
			money = json.optDouble("money");
		if (json.has("reimbursed"))
			reimbursed = json.optInt("reimbursed");
		if (json.has("hasImage"))
			hasImage = json.optString("hasImage");
		if (json.has("relateEntityName"))
			relateEntityName = json.optString("relateEntityName");
		if (json.has("status"))
			status = json.optString("status");
		if (json.has("relateEntity"))
			relateEntity = json.optString("relateEntity");
		if (json.has("relateEntityId"))
			relateEntityId = json.optString("relateEntityId");
		if (json.has("comment"))
			comment = json.optString("comment");
		if (json.has("createdBy"))
			createdBy = json.optString("createdBy");
		// Runs after createdBy has been set, so the name matches this JSON's createdBy, or the
		// earlier value if the key was absent. Each call to setJson runs a database query.
		userName = getTextUser();
		if (json.has("createAt"))
			createAt = json.optLong("createAt");
	}

	/**
	 * Opens a ColleagueDbHelper on the cached application context and queries users by createdBy
	 * as a string, together with the logged-in user's id. It returns the first match's name, or ""
	 * when the list is empty. If createdBy is null, the query string becomes "null". The helper is
	 * closed before the method returns.
	 */
	protected String getTextUser() {
		ColleagueDbHelper colleagueDbHelper = new ColleagueDbHelper(CacheManager.getInstance().getContext());
		ArrayList<JsonUser> listUser = colleagueDbHelper.queryUsersByIdsFilled(createdBy + "", UserPrefs.loadUser().getUidAsLong());
		String userName = "";
		if (!listUser.isEmpty()) {
			userName = listUser.get(0).name;
		}
		colleagueDbHelper.close();
		return userName;
	}

	@Override
	public String toString() {
		// Returns pinyin when it is non-empty; otherwise converts name to lower-case pinyin. Both
		// pinyin and name are inherited.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}
}
