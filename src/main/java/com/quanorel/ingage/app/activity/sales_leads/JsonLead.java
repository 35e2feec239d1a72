/*
 * Models one sales lead in a list. setJson fills it from a server JSON object, writeToParcel and
 * readParcel carry it between components, and helper methods turn its codes and times into display
 * text and icons. The status lookups take name/value lists from the caller, such as the tables
 * JsonLeads parses next to the leads. setJson also sets isNew from the current user and from
 * JsonMenuPermission, so the result depends on session state at parse time.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLead extends JsonElementTitle {
	public long ownerId;
	public String companyName;
	public String phone;
	public String mobile;
    public String status;
    public String post;
    public String duplicateItems;
    public long expireTime;
    public String address;
    public int delFlg = 0;
    public long createdAt;
    public long claimTime;
    public long recentActivityRecordTime;
    
    public boolean flagged = false;
    public int highSeaStatus = 0;
    public static final Parcelable.Creator<JsonLead> CREATOR = new JsonLeadCreator();
	public JsonLead(){
		
	}
	JsonLead(Parcel p){
		this.readParcel(p);
	}
	/**
	 * The field order here is the parcel format. readParcel reads the same nineteen values in the
	 * same order, and each boolean travels as a 1/0 int.
	 */
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.companyName);
        dest.writeInt(this.delFlg);
        dest.writeInt(this.deleted?1:0);
        dest.writeString(this.mobile);
        dest.writeString(this.status);
        dest.writeString(this.post);
        dest.writeInt(this.highSeaStatus);
        dest.writeInt(this.flagged ? 1 : 0);
        dest.writeLong(this.expireTime);
        dest.writeString(this.duplicateItems);
        dest.writeString(this.address);
        dest.writeLong(this.claimTime);
        dest.writeLong(this.recentActivityRecordTime);
        dest.writeLong(this.createdAt);
        dest.writeString(this.phone);
        dest.writeLong(this.ownerId);
    }
    public void readParcel(Parcel p){
    	super.readParcel(p);
        this.id = p.readLong();
        this.name = p.readString();
        this.pinyin = p.readString();
        this.companyName = p.readString();
        this.delFlg = p.readInt();
        this.deleted = p.readInt()==1;
        this.mobile = p.readString();
        this.status = p.readString();
        this.post = p.readString();
        this.highSeaStatus = p.readInt();
        this.flagged = p.readInt() == 1;
        this.expireTime = p.readLong();
        this.duplicateItems = p.readString();
        this.address = p.readString();
        this.claimTime = p.readLong();
        this.recentActivityRecordTime = p.readLong();
        this.createdAt = p.readLong();
        this.phone = p.readString();
        this.ownerId = p.readLong();
    }
	@Override
	public void setJson(JSONObject jobj) throws JSONException{
		super.setJson(jobj);
		// opt* getters turn missing keys into 0 or an empty string instead of throwing. delFlg,
		// highSeaStatus and address are overwritten only when present, so otherwise they keep 0, 0
		// and null.
		this.id = jobj.optLong("id");
		this.name = jobj.optString("name");
	    this.toString = this.name;
	    this.pinyin = jobj.optString("pinyin");
	    this.companyName = jobj.optString("companyName");
	    if(jobj.has("delFlg"))
	    	this.delFlg = jobj.optInt("delFlg");
	    this.mobile = jobj.optString("mobile");
	    this.status = jobj.optString("status");
	    this.post = jobj.optString("post");
	    if(jobj.has("highSeaStatus"))
	    	this.highSeaStatus = jobj.optInt("highSeaStatus");//其他的默认是0
	    this.expireTime = jobj.optLong("expireTime");
	    this.duplicateItems = jobj.optString("duplicateItems");
	    if(jobj.has("address")){
	    	this.address = jobj.optString("address");
	    }
	    this.ownerId = jobj.optLong("ownerId");
	    this.claimTime = jobj.optLong("claimTime");
	    this.createdAt = jobj.optLong("createdAt");
	    this.recentActivityRecordTime = jobj.optLong("recentActivityRecordTime");
	    // isNew is set only when leadHighsea() returns 1, the lead has a claim time above 0 that
	    // is not earlier than its latest activity, and the owner is the current user. For example,
	    // claimTime 5000 with recentActivityRecordTime 3000 sets it, but 6000 does not. isNew is
	    // never reset to false here.
	    if((JsonMenuPermission.leadHighsea()==1)&&(claimTime>=recentActivityRecordTime)&&(claimTime>0)&&(ownerId == UserPrefs.loadUser().getUidAsLong()))
	    	this.isNew = true;
	    this.phone = jobj.optString("phone");
	}
	@Override
	public String toString(){
		// Returns the stored pinyin. When that is null or empty, it returns the name converted by
		// PinyinUtil.toPinyinLower.
		if(TextUtils.isEmpty(pinyin))
			return  PinyinUtil.toPinyinLower(this.name);
		else
			return pinyin;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Returns the name of the first entry whose value equals highSeaStatus as text, so 3 matches
	 * "3". A status of 0, a null list or no match gives an empty string.
	 */
	public String getHighSeaStatusName(ArrayList<NameValue> statusList){
		String str = "";
		if(statusList!=null){
			for(NameValue statusBean : statusList){
				if(highSeaStatus!=0)
					if((""+highSeaStatus).equals(statusBean.getValue())){
						str = statusBean.getName();
						
		                break;
					}
			}
		}
		return str;
	}
	/**
	 * Maps highSeaStatus 1, 3, 4 and 5 to drawables. Any other value, including 0 and 2, returns
	 * -1 instead of a resource id.
	 */
	public int getStatusIcon(){
		int icon = -1;
		switch(this.highSeaStatus){
		case 1:
			icon = R.drawable.self_create;
			break;
		case 3:
			icon = R.drawable.claimed;
			break;
		case 4:
			icon = R.drawable.closed;
			break;
		case 5:
			icon = R.drawable.lose;
			break;
		default:
		}		
		return icon;
	}
	/**
	 * Works like getHighSeaStatusName but on the string status. "0" never matches, and a null
	 * status is compared as the text "null".
	 */
	public String getStatusName(ArrayList<NameValue> statusList){
		String str = "";
		if(statusList!=null){
			for(NameValue statusBean : statusList){
				if(!"0".equals(status))
					if((""+status).equals(statusBean.getValue())){
						str = statusBean.getName();
		                break;
					}
			}
		}
		return str;
	}
	/**
	 * True when the lead has expired or expires within three whole days. Integer division
	 * truncates, so 3 days 23 hours left gives day 3 and true, while exactly 4 days gives false.
	 * An expireTime of 0 counts as expired.
	 */
	public boolean isExpiringSoon(){
		long residue = System.currentTimeMillis();
		long day = (expireTime-residue)/(1000*60*60*24);
		return (expireTime>residue && day<=3) || expireTime<=residue ;
	}
	
	/**
	 * Returns text only for highSeaStatus 1 or 3. With more than a day left it shows whole days.
	 * With less than a day left it shows hours rounded up, so 90 minutes gives 2. Once expired it
	 * shows the out-of-date label, or nothing when expireTime is not above 0.
	 */
	public String getRecycleCountdownText() {
		if (highSeaStatus != 3 && highSeaStatus != 1) {
			return "";
		}
		String leftTimeString = "";
		long residue = System.currentTimeMillis();
		long day = (expireTime-residue)/(1000*60*60*24);
		if (expireTime > residue) {
			leftTimeString = LabelUtils.getLabelFromApp(R.string.recycle).replace("{replace1}", day + "");
			// redue is the part of the remaining time below one day. When day is 0 it equals the
			// whole remaining time, which is positive in this branch.
			long redue = (expireTime-residue)%(1000*60*60*24);
			if (day == 0 && redue > 0) {
				long hour = redue / (1000 * 60 * 60);
				long min = (redue % (1000 * 60 * 60))/(1000 * 60);
				leftTimeString = LabelUtils.getLabelFromApp(R.string.recycle_hour).replace("{replace1}", (hour+1)+"");
			}
		} else {
			leftTimeString = expireTime > 0 ? LabelUtils.getLabelFromApp(R.string.task_type_out_of_date) : "";
		}
		
		return leftTimeString;
	}
	
}
