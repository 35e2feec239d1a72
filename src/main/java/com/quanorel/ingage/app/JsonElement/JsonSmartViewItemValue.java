/*
 * Models one selectable value of a smart view filter item, which can also carry stage statistics
 * such as money, count and percent, plus a list of sub-types. setJson reads the identity from "id"
 * or "stageId" and the name from "name" or "stageName". An id of 0 is stored as Integer.MAX_VALUE,
 * which JsonSmartView.getConditions maps back to "0". The Parcel round trip writes and reads
 * fields in a fixed order that both methods must keep in step.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSmartViewItemValue extends JsonElementTitle{

    /**
     * Set by the UI or by JsonSmartView defaults; JsonSmartView's clear methods reset it to false.
     */
    public boolean selected;
    
    public long stageId;//阶段
    public String money;//金额
    public long count;//商机数量
    public String percent;//百分比
    public boolean isOpen;
    public long order;
    public String icon;
    public long status;
    public ArrayList<JsonSubTypes> subTypese=new ArrayList<JsonSubTypes>();
    public static final Parcelable.Creator<JsonSmartViewItemValue> CREATOR = new Parcelable.Creator<JsonSmartViewItemValue>() {

        @Override
        public JsonSmartViewItemValue createFromParcel(Parcel source) {
            return new JsonSmartViewItemValue(source);
        }

        @Override
        public JsonSmartViewItemValue[] newArray(int size) {
            return new JsonSmartViewItemValue[size];
        }
    };

    public JsonSmartViewItemValue(){

    }

    JsonSmartViewItemValue(Parcel source) {
        this.readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readParcel field for field; the booleans travel as ints, 1
        // for true.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeLong(stageId);
        dest.writeString(money);
        dest.writeLong(count);
        dest.writeString(percent);
        dest.writeInt(isOpen?1:0);
        dest.writeString(icon);
        dest.writeList(this.subTypese);
    }
    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        this.id = source.readLong();
        this.name = source.readString();
        this.selected = source.readInt() == 1;
        this.stageId=source.readLong();
        this.money=source.readString();
        this.count=source.readLong();
        this.percent=source.readString();
        this.isOpen=source.readInt()==1;
        this.icon=source.readString();
        this.subTypese = source.readArrayList(JsonSubTypes.class.getClassLoader());
    }
    @Override
    public void setJson(JSONObject json) throws JSONException {
        // A null object is ignored and leaves every field unchanged.
        if (json == null) {
            return;
        }
        super.setJson(json);
        // "id" takes precedence; "stageId" is used only when "id" is absent.
        if(json.has("id")){
            this.id=json.getLong("id");
        }else if(json.has("stageId")){
            id=json.getLong("stageId");
        }
        // An id still 0 at this point becomes Integer.MAX_VALUE, so a real 0 id can be told apart
        // from other values.
        if(id==0)
            id=Integer.MAX_VALUE;
        if(json.has("name")){
            this.name=json.getString("name");
        }else if(json.has("stageName")){
            name=json.getString("stageName");
        }
        if (json.has("stageId")){
            stageId=json.optLong("stageId");
        }
        if(json.has("money")){
            money=json.optString("money");
        }
        if(json.has("count")){
            count=json.optLong("count");
        }

        if(json.has("percent")){
            percent=json.optString("percent");
        }
        if(json.has("icon")){
            icon=json.optString("icon");
        }

        // Each sub-type entry is read with getJSONObject, so a non-object entry throws and stops
        // the parse. New sub-types are appended to the existing list.
        if(json.has("subTypes")) {  //子类型
            JSONArray jsonArray = json.optJSONArray("subTypes");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subTypesObj = jsonArray.getJSONObject(i);
                JsonSubTypes subTypes=new JsonSubTypes();
                subTypes.setJson(subTypesObj);
                subTypese.add(subTypes);
            }
        }
    }
}
