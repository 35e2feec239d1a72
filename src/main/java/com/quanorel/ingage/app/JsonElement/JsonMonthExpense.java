/*
 * Holds one month's expense summary: month, count and money as strings, on top of the title fields
 * from JsonElementTitle. It overrides setJson itself, running the base parse first, and toString
 * yields a pinyin form of the title.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMonthExpense extends JsonElementTitle {
	
	public String count;
	public String money;
	public String month;

	public JsonMonthExpense() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The order month, count, money must match readParcel.
		dest.writeString(month);
		dest.writeString(count);	
		dest.writeString(money);
	}
	
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		month = source.readString();
		count = source.readString();
		money = source.readString();
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// The base parse runs first. Each of the three fields below is replaced only when its key
		// is present, so on a new object a missing key leaves it null.
		super.setJson(json);
		if (json.has("month")) {
			month = json.optString("month");
		}
		
		if (json.has("count")) {
			count = json.optString("count");
		}
		
		if (json.has("money")) {
			money = json.optString("money");
		}
	}
	
	public static final Parcelable.Creator<JsonMonthExpense> CREATOR = new JsonMonthExpenseCreator();
	    
	JsonMonthExpense(Parcel p) {
	        readParcel(p);
	}
	
	@Override
	public String toString() {
		// Uses the stored pinyin when it is non-empty; otherwise it converts name with
		// PinyinUtil.toPinyinLower on every call.
		return TextUtils.isEmpty(this.pinyin) ? PinyinUtil.toPinyinLower(this.name) : this.pinyin;
	}
}
